package com.fennevio.ia.internal;

import android.content.Context;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Policy of kind "SYSTEMTYPE" holding two byte values, each paired with its own set of supported
 * methods.
 */
public class SystemTypePolicy extends BasePolicy{
    
    private byte[] firstBytes;
    private byte[] secondBytes;
    
    static {
        // Registers the class with the registry as soon as the class is loaded.
        ClassRegistry.register(SystemTypePolicy.class);
    }
    
    public SystemTypePolicy(final int id, final byte[] firstBytes, final SupportedMethod[] supportedMethodses1, final byte[] secondBytes, final SupportedMethod[] supportedMethodses2) {
        // The second method set is wrapped in a SysLockKey and becomes this policy's key.
        super(new BasePolicy.Id(id), "SYSTEMTYPE", supportedMethodses1, new SystemTypePolicy.SysLockKey(supportedMethodses2));
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    /**
     * Builds the resolved policy: both method sets are filtered by policyType, and both byte
     * values are converted to strings.
     */
    @Override
    public final BasePolicy resolve(final Context context, final String policyID, PolicyType policyType, final MatchTypes matchTypes) throws PolicyException {
        // These kinds keep their stored bytes without the policy type's transformation
        if (this.kind.equals(ExemptKind.VALUE) || this.kind.equals(AlternateExemptKind.VALUE)) {
            policyType = null;
        }
        SupportedMethod[] values = null;
        SupportedMethod[] values1 = null;
        try {
            values = SupportedMethodFilter.filter(this.getSupportedMethods(), policyType);
            values1 = SupportedMethodFilter.filter(this.key.getSupportedMethods(), policyType);
        }
        catch (final Throwable t) {}
        char[] chars;
        char[] chars1;
        if (policyType != null) {
            try {
                // Order matters: results are read back by position, with 0 as firstBytes and 1 as
                // secondBytes.
                final ArrayList arrayList = new ArrayList();
                arrayList.add(this.firstBytes);
                arrayList.add(this.secondBytes);
                final AbstractList transformed = policyType.transform(arrayList);
                chars = CharConverter.toChars((byte[])transformed.get(0));
                chars1 = CharConverter.toChars((byte[])transformed.get(1));
            }
            catch (final Throwable t2) {
                // Any failure in the transform or the conversion is reported as this exception,
                // without the original cause.
                throw new PolicyException("Policy type is invalid");
            }
        }
        else {
            chars = CharConverter.toChars(this.firstBytes);
            chars1 = CharConverter.toChars(this.secondBytes);
        }
        return PolicyFactory.create(context, policyID, matchTypes, this.kind, new String(chars), values, new String(chars1), values1);
    }
    
    public static final class SysLockKey extends Key
    {
        @Override
        public final boolean accepts(final int n) {
            // Rejects every value of n.
            return false;
        }
        public SysLockKey(final SupportedMethod[] array) {
                super("SYSLOCK", array);
            }
       
    }

}
