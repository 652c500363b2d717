/*
 * Turns a stored SYSTEMTYPE protection policy, with two raw byte arrays, into a usable policy. The
 * constructor wraps the second attribute set in a SysLockKey that never reports a lock. toPolicy
 * decrypts both attribute sets with the given context. It also converts both arrays to text and
 * hands everything to ProtectionPolicies.create. Loading the class registers it with
 * ClassRegistry.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.AbstractList;
import java.util.ArrayList;

public class SystemTypePolicy extends ProtectionPolicy {
    
    private byte[] firstBytes;
    private byte[] secondBytes;
    
    static {
        ClassRegistry.register(SystemTypePolicy.class);
    }
    
    public SystemTypePolicy(final int id, final byte[] firstBytes, final Attribute[] supportedMethodses1, final byte[] secondBytes, final Attribute[] supportedMethodses2) {
        super(new ProtectionPolicy.Id(id), "SYSTEMTYPE", supportedMethodses1, new SystemTypePolicy.SysLockKey(supportedMethodses2));
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    public final ProtectionPolicy toPolicy(final Context context, final String policyID, ProtectionContext policyType, final KeyProvider matchTypes) throws PolicyException {
        // These kinds keep their stored bytes without the policy type's transformation
        if (this.id.equals(SystemDefaultPolicy.ID) || this.id.equals(SystemInternalPolicy.ID)) {
            // With the parameter set to null, Attributes.decrypt receives null below, and the else
            // branch converts the stored bytes directly.
            policyType = null;
        }
        Attribute[] values = null;
        Attribute[] values1 = null;
        try {
            values = Attributes.decrypt(this.getAttributes(), policyType);
            values1 = Attributes.decrypt(this.lockPolicy.getAttributes(), policyType);
        }
        catch (final Throwable t) {
            // Any throwable becomes a PolicyException with a fixed message, and the cause is not
            // attached.
            throw new PolicyException("Policy type is invalid");
        }
        char[] chars;
        char[] chars1;
        if (policyType != null) {
            try {
                final ArrayList<byte[]> arrayList = new ArrayList<>();
                arrayList.add(this.firstBytes);
                arrayList.add(this.secondBytes);
                // Both arrays go through one decryptAll call. The code relies on the result
                // keeping input order: index 0 is firstBytes and index 1 is secondBytes.
                final AbstractList transformed = policyType.decryptAll(arrayList);
                chars = getKeyFramePosition.bytesToChars((byte[])transformed.get(0));
                chars1 = getKeyFramePosition.bytesToChars((byte[])transformed.get(1));
            }
            catch (final Throwable t2) {
                throw new PolicyException("Policy type is invalid");
            }
        }
        else {
            chars = getKeyFramePosition.bytesToChars(this.firstBytes);
            chars1 = getKeyFramePosition.bytesToChars(this.secondBytes);
        }
        return ProtectionPolicies.create(context, policyID, matchTypes, this.id, new String(chars), values, new String(chars1), values1);
    }
    
    public static final class SysLockKey extends LockPolicy
    {
        @Override
        public final boolean isLocked(final int n) {
            // Reports every index as unlocked, whatever n is.
            return false;
        }
        public SysLockKey(final Attribute[] array) {
                super("SYSLOCK", array);
            }
       
    }

}
