/*
 * Presents a key stored in a persistent SecureStore as the SDK Key. Attribute reads open the store
 * for the alias and read the key item's attributes. Exporting the secret is different: it first
 * loads the key's protection policy through loadKey, then builds an access context from that
 * policy and a password, and reads the key item through that context. buildEncodedKey turns that
 * item into JSON Web Key bytes. getDefaultOTPGenerator picks an HOTP, TOTP or OCRA generator and
 * gives it a KeySource that reads, unlocks and saves this key. Store exceptions are translated
 * into SDK exceptions, and methods whose interface signature cannot declare them rethrow through
 * sneakyThrow.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.protectionpolicy.NoLockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;
import com.fennevio.ia.service.protectionpolicy.SilentLockPolicy;

import com.nimbusds.jose.util.Base64URL;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

import javax.crypto.SecretKey;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

/**
 * Key held in a SecureStore under an alias and identified by keyParams. Attribute reads and OTP
 * generator creation share one static LOCK. The key's loaded ProtectionPolicy is cached per instance.
 */
public class StoredKey implements com.fennevio.ia.service.transaction.Key
{
    /**
     * The JWK key_ops values for encrypt usage; sign usage gets SIGN_OPS instead. Any other usage
     * leaves two empty strings.
     */
    private static final String[] ENCRYPT_OPS = { "encrypt", "decrypt" };
    private static final String[] SIGN_OPS = { "sign", "verify" };
    private Context context;
    private String alias;
    /**
     * The key item's row id in the store. Its value is text that loadKey parses as a long.
     */
    KeyItem.Id keyParams;
    private KeyId keyId;
    /**
     * Because the lock is static, getProperty on one key waits for OTP generator creation on any
     * other key, and the reverse.
     */
    private static Object LOCK = new Object();
    private static final AppLogger LOG = AppLoggers.getLogger(StoredKey.class);
    /**
     * The validator handed to ParameterValidator.checkChars and checkStrings in getProperty. It is
     * created once per instance.
     */
    private InputValidator attributeCache;

    public StoredKey(final Context context, final String alias, final KeyItem.Id keyParams) {
        // cachedKey starts null, so the first loadKey call reads the policy from the store.
        this.cachedKey = null;
        this.attributeCache = null;
        this.context = context;
        this.alias = alias;
        // The row id is kept as text here. loadKey parses it back with Long.parseLong.
        this.keyId = new KeyId(keyParams.value);
        this.keyParams = keyParams;
        this.attributeCache = new InputValidator();
    }

    /**
     * Produces the key as UTF-8 JSON Web Key bytes. It checks extractability, unlocks the key item
     * with the password through its policy, then reads the label, id, algorithm and usage
     * attributes and the raw secret. Example: usage matching the encrypt constant with no label
     * stored gives "label":"" and "key_ops":["encrypt","decrypt"].
     */
    private byte[] buildEncodedKey(final char[] array) throws AuthenticationException, InternalException, InvalidParameterException, LostCredentialsException, PasswordRequiredException, UnsupportedDeviceException {
        try {
            // Unreachable throws that let the checked errors below be caught
            if (false) {
                throw (com.fennevio.ia.internal.InternalException) null;
            }
            if (false) {
                throw (NotFoundException) null;
            }
            // This check runs before the policy is loaded, so a non-extractable key fails with
            // UnsupportedOperationException without the password ever being used.
            if (!this.isExtractableKey()) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            // The key's policy must be loaded before the access context is built, because it is
            // one of its inputs.
            final com.fennevio.ia.internal.ProtectionPolicy loadKey = this.loadKey();
            // The password goes straight into the context. getEncoded() without arguments passes
            // null here.
            final ProtectionContext accessContext = ProtectionContexts.forPolicy(this.context, this.alias, null, loadKey, array);
            // Reading the key checks the password against the key's policy before any attribute
            // is read or its value is exported.
            final KeyItem entry = this.getStore().readKeyItem(this.keyParams, accessContext, true);
            // The attributes are read again without the access context. Each of the four text
            // fields becomes an empty string when its attribute is absent.
            final Attribute[] attributes = this.getStore().readKeyAttributes(this.keyParams);
            final char[] labelValue = (char[])Attributes.getValue(attributes, "KeyLabel");
            String label = "";
            if (labelValue != null) {
                label = String.valueOf(labelValue);
            }
            final char[] idValue = (char[])Attributes.getValue(attributes, "KeyId");
            String kid = "";
            if (idValue != null) {
                kid = String.valueOf(idValue);
            }
            final char[] algorithmValue = (char[])Attributes.getValue(attributes, "KeyAlgorithm");
            String algorithm = "";
            if (algorithmValue != null) {
                algorithm = String.valueOf(algorithmValue);
            }
            final char[] usageValue = (char[])Attributes.getValue(attributes, "KeyUsage");
            String usage = "";
            if (usageValue != null) {
                usage = String.valueOf(usageValue);
            }
            String[] keyOps = { "", "" };
            // Usage is compared, ignoring case, with the SDK usage constants turned into text. A
            // stored usage matching the sign constant yields ["sign","verify"], and an unknown
            // usage keeps ["",""].
            if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT).equalsIgnoreCase(usage)) {
                keyOps = StoredKey.ENCRYPT_OPS;
            }
            else if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_SIGN).equalsIgnoreCase(usage)) {
                keyOps = StoredKey.SIGN_OPS;
            }
            // A key item with no encoded bytes is refused as non-extractable even when its
            // KeyExtractable attribute is 1.
            final byte[] keyBytes = entry.getEncoded();
            if (keyBytes == null || keyBytes.length == 0) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            // The raw secret becomes the k member as Base64URL text, alongside kty "oct" for a
            // symmetric key.
            final String encodedKey = Base64URL.encode(keyBytes).toString();
            final JSONObject jsonKey = new JSONObject();
            jsonKey.put("label", label);
            jsonKey.put("kty", "oct");
            jsonKey.put("kid", kid);
            jsonKey.put("alg", algorithm);
            final JSONArray keyOpsList = new JSONArray();
            for (int length = keyOps.length, i = 0; i < length; ++i) {
                keyOpsList.add(keyOps[i]);
            }
            jsonKey.put("key_ops", keyOpsList);
            jsonKey.put("k", encodedKey);
            try {
                // The Java platform always provides UTF-8, so the catch below exists only to
                // satisfy the checked exception.
                return jsonKey.toString().getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                throw new InternalException(ex.getMessage());
            }
        }
        catch (SecureStoreException e) {
            // Only the message survives here. The NotFoundException branch below keeps the cause
            // as well.
            throw new InternalException(e.getMessage());
        }
        catch (com.fennevio.ia.internal.InternalException e) {
            throw new InternalException(e.getMessage());
        }
        catch (final NotFoundException e) {
            throw new InternalException(e.getMessage(), e);
        }
    }

    /**
     * A key counts as extractable only when KeyExtractable is exactly 1. Example: a stored 2 gives
     * false, and a missing attribute gives false.
     */
    private boolean isExtractableKey() throws InternalException, InvalidParameterException, LostCredentialsException, UnsupportedDeviceException {
        try {
            if (false) {
                throw (NotFoundException) null;
            }
            if (false) {
                throw (com.fennevio.ia.internal.InternalException) null;
            }
            Integer n = (Integer)Attributes.getValue(this.getStore().readKeyAttributes(this.keyParams), "KeyExtractable");
            // Replacing null with 0 keeps the n == 1 comparison from unboxing null into a
            // NullPointerException.
            if (n == null) {
                n = 0;
            }
            return n == 1;
        }
        catch (NotFoundException e) {
            throw new InternalException(e.getMessage());
        }
        catch (com.fennevio.ia.internal.InternalException e) {
            throw new InternalException(e.getMessage(), e);
        }
        catch (SecureStoreException e) {
            throw new InternalException(e.getMessage(), e);
        }
    }

    /**
     * Every failure to open the store is wrapped in a single SecureStoreException that keeps only
     * the message, not the cause.
     */
    SecureStore getStore() throws SecureStoreException {
        try {
            if (false) {
                throw (InvalidParameterException) null;
            }
            if (false) {
                throw (AuthenticationException) null;
            }
            if (false) {
                throw (DeviceKeyException) null;
            }
            if (false) {
                throw (com.fennevio.ia.internal.InternalException) null;
            }
            if (false) {
                throw (PasswordRequiredException) null;
            }
            if (false) {
                throw (FingerprintNotEnrolledException) null;
            }
            if (false) {
                throw (FingerprintAuthenticationRequiredException) null;
            }
            // Opens the persistent store for this key's alias with a null third argument. Nothing
            // in this class keeps the returned store between calls.
            return MonotonicCurveFit.openPersistent(this.context, this.alias, null);
        }
        catch (InvalidParameterException | AuthenticationException | DeviceKeyException | com.fennevio.ia.internal.InternalException | PasswordRequiredException | FingerprintNotEnrolledException | FingerprintAuthenticationRequiredException e) {
            throw new SecureStoreException(e.getMessage());
        }
    }

    private com.fennevio.ia.internal.ProtectionPolicy cachedKey;

    /**
     * Loads the key's protection policy once and reuses it afterwards. Any failure is rethrown as
     * InternalException with the cause attached.
     */
    final com.fennevio.ia.internal.ProtectionPolicy loadKey() throws InternalException {
        try {
            // Only a null cache triggers a read, so a failed load leaves it null and the next call
            // tries again.
            if (this.cachedKey == null) {
                final SecureStore store = MonotonicCurveFit.openPersistent(this.context, this.alias, null);
                final KeyItem.Id reference = this.keyParams;
                // The policy is found by the key item's row id, parsed from keyParams.value.
                // Non-numeric text throws NumberFormatException, which the catch below wraps.
                final com.fennevio.ia.internal.ProtectionPolicy.Id policyId = store.getPolicyIdById(new DataItem.Id(Long.parseLong(reference.value)));
                StoredKey.LOG.isDebugEnabled();
                this.cachedKey = store.readPolicy(policyId);
            }
            return this.cachedKey;
        }
        catch (Throwable t) {
            // Catching Throwable means even runtime errors from the store reach callers as
            // InternalException, with the cause attached.
            throw new InternalException(t.getMessage(), t);
        }
    }

    @Override
    public char[] getProperty(final String s) {
        try {
            if (StoredKey.LOG.isDebugEnabled()) {
                this.getId();
            }
            // The attribute names that getAttribute can answer. Any other name fails checkStrings
            // before the store is touched.
            final List<CharSequence> vector = new Vector<CharSequence>(4);
            vector.add("KeyCreationDate");
            vector.add("KeyExpiryDate");
            vector.add("KeyLabel");
            vector.add("KeyUsage");
            ParameterValidator.checkChars(this.attributeCache, "KeyId", this.getId().getId().toCharArray(), 1, 128);
            ParameterValidator.checkStrings(this.attributeCache, s, vector);
            final char[] attribute;
            synchronized (StoredKey.LOCK) {
                attribute = this.getAttribute(s);
            }
            return attribute;
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public KeyId getId() {
        return this.keyId;
    }

    @Override
    public String getFormat() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        // Only extractable keys report a format, and that format is always jwk, matching the JSON
        // that buildEncodedKey produces.
        if (!this.isExtractable()) {
            throw new UnsupportedOperationException("Key is not extractable");
        }
        return "jwk";
    }

    @Override
    public boolean isExtractable() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        try {
            return this.isExtractableKey();
        }
        catch (InvalidParameterException ex) {
            // InvalidParameterException from the attribute read is folded into InternalException,
            // which this method declares.
            throw new InternalException(ex.getMessage(), ex);
        }
    }

    @Override
    public byte[] getEncoded(final char[] array) {
        try {
            try {
                return this.buildEncodedKey(array);
            }
            catch (InvalidParameterException ex) {
                throw new InternalException(ex.getMessage(), ex);
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public byte[] getEncoded() {
        try {
            try {
                if (false) {
                    throw (FingerprintAuthenticationRequiredException) null;
                }
                if (false) {
                    throw (FingerprintNotEnrolledException) null;
                }
                if (false) {
                    throw (PasswordExpiredException) null;
                }
                // Exports with a null password. Authentication, password, fingerprint and
                // parameter errors from that path are all reported as one InternalException that
                // carries only the message.
                return this.buildEncodedKey(null);
            }
            catch (AuthenticationException | FingerprintAuthenticationRequiredException | FingerprintNotEnrolledException | PasswordRequiredException | PasswordExpiredException | InvalidParameterException ex) {
                throw new InternalException(ex.getMessage());
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public OTPGenerator getDefaultOTPGenerator() {
        try {
            // The lock is held across the attribute read and the generator construction, so
            // concurrent getProperty calls on any key wait for both.
            synchronized (StoredKey.LOCK) {
                try {
                    if (false) {
                        throw (NotFoundException) null;
                    }
                    final Attribute[] attributes = this.getStore().readKeyAttributes(this.keyParams);
                    // A missing KeyOTPAlgo attribute makes new String throw NullPointerException,
                    // which the Throwable catch reports as InternalException.
                    final String s = new String((char[])Attributes.getValue(attributes, "KeyOTPAlgo"));
                    // The names are matched case-sensitively, and each generator receives a fresh
                    // KeySource bound to this key's context, alias and row id.
                    if (s.equals("hotp")) {
                        return new HotpAlgorithm(this.context, this.alias, new KeySource());
                    }
                    if (s.equals("totp")) {
                        return new TotpAlgorithm(this.context, this.alias, new KeySource());
                    }
                    if (s.equals("ocra")) {
                        return new OcraGenerator(this.context, this.alias, new KeySource());
                    }
                }
                catch (NotFoundException e) {
                    throw new InternalException("No key found with id: " + this.keyId.getId(), e);
                }
                catch (Throwable t) {
                    throw new InternalException("Unable to retrieve default OTP generator" + t.getMessage(), t);
                }
                // Reached only when the algorithm matches none of the three names exactly, for
                // example "HOTP" in upper case.
                throw new InternalException("Key " + this.keyId + " is not a valid OTP key");
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String getAlgorithm() {
        try {
            try {
                if (false) {
                    throw (NotFoundException) null;
                }
                if (false) {
                    throw (com.fennevio.ia.internal.InternalException) null;
                }
                if (false) {
                    throw (InvalidParameterException) null;
                }
                // A missing KeyAlgorithm throws UnsupportedOperationException. None of the inner
                // handlers catches it, so it escapes unchanged.
                final char[] array = (char[])Attributes.getValue(this.getStore().readKeyAttributes(this.keyParams), "KeyAlgorithm");
                if (array == null) {
                    throw new UnsupportedOperationException();
                }
                return String.valueOf(array);
            }
            catch (NotFoundException e) {
                throw new InternalException(e.getMessage());
            }
            catch (com.fennevio.ia.internal.InternalException e) {
                throw new InternalException(e.getMessage(), e);
            }
            catch (InvalidParameterException e) {
                throw new InternalException(e.getMessage());
            }
            catch (SecureStoreException e) {
                throw new InternalException(e.getMessage(), e);
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public ProtectionPolicy getProtectionPolicy() {
        try {
            // Uses the cached policy, so the first call may trigger loading it. Its SDK view is
            // built as the container builds its own (ContainerImpl.getProtectionPolicy).
            final com.fennevio.ia.internal.ProtectionPolicy policy = this.loadKey();
            // Only DEVICE-type policies are accepted, compared without regard to case. Any other
            // type fails with InternalException.
            if (!ProtectionPolicy.PolicyType.DEVICE.name().equalsIgnoreCase(policy.getType())) {
                throw new InternalException("Unsupported key policy type " + policy.getType());
            }
            // A lock policy of SILENT type maps to SilentLockPolicy. No lock policy, or any other
            // lock type, maps to NoLockPolicy.
            final boolean silent = policy.lockPolicy != null
                    && StoreConstants.LockType.SILENT.name().equalsIgnoreCase(policy.lockPolicy.getType());
            return new DevicePolicyImpl(new ProtectionPolicyId(policy.id.value), silent ? new SilentLockPolicy() : new NoLockPolicy());
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads all attributes, then answers one of four names. The two dates are formatted through
     * getKeyFramePosition.invoke, or become "-1" when missing. An empty label falls back to the
     * key id, and an empty usage falls back to the encrypt constant.
     */
    final char[] getAttribute(final String s) throws InternalException, LostCredentialsException {
        Attribute[] read = null;
        AppLogger log;
        try {
            if (false) {
                throw (LostCredentialsException) null;
            }
            // The store is read with an id rebuilt from getId's text, which the constructor copied
            // from keyParams.value.
            read = this.getStore().readKeyAttributes(new KeyItem.Id(Long.parseLong(this.getId().getId())));
            log = StoredKey.LOG;
            this.getId();
            Attributes.describe(read);
        }
        catch (LostCredentialsException e) {
            // Lost credentials get a fixed message, while any other failure is wrapped with the
            // key id and its cause.
            throw new LostCredentialsException("Unable to retrieve previous secure data");
        }
        catch (final Throwable t) {
            throw new InternalException("Unable to read key item with id: " + this.getId(), t);
        }
        char[] value;
        if (s.equals("KeyExpiryDate")) {
            final Long n = (Long)Attributes.getValue(read, "KeyExpiryDate");
            if (n == null) {
                // A missing date attribute is answered with the two characters "-1" instead of an
                // error.
                value = new char[] { '-', '1' };
            }
            else {
                value = (char[])getKeyFramePosition.invoke(new Object[] { n }, 1454091045, -1454091044, (int)System.currentTimeMillis());
            }
        }
        else if (s.equals("KeyCreationDate")) {
            final Long n2 = (Long)Attributes.getValue(read, "KeyCreationDate");
            if (n2 == null) {
                value = new char[] { '-', '1' };
            }
            else {
                value = (char[])getKeyFramePosition.invoke(new Object[] { n2 }, 1454091045, -1454091044, (int)System.currentTimeMillis());
            }
        }
        else {
            if (s.equals("KeyLabel")) {
                value = (char[])Attributes.getValue(read, "KeyLabel");
                if (getKeyFramePosition.isEmptyValue((Object)value)) {
                    // An empty label falls back to the text of getId().toString().
                    value = this.getId().toString().toCharArray();
                }
            }
            else {
                if (!s.equals("KeyUsage")) {
                    // Unsupported names are rejected here as well, although getProperty already
                    // filters them.
                    throw new InternalException("Key Attribute " + s + " is not supported");
                }
                value = (char[])Attributes.getValue(read, "KeyUsage");
                if (getKeyFramePosition.isEmptyValue((Object)value)) {
                    // An empty usage is reported as the encrypt usage constant.
                    value = SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT;
                }
            }
        }
        log.isDebugEnabled();
        return value;
    }

    /**
     * The key as its OTP generator reads it: the attributes without a password, the secret only
     * through the key's protection policy, and the attributes (the counter) written back.
     */
    private final class KeySource implements OtpKeySource {
        @Override
        public Attribute[] getAttributes() {
            return MonotonicCurveFit.openPersistent(context, alias, null).readKeyAttributes(keyParams);
        }

        @Override
        public CredentialsSource open(final char[] password) throws Exception {
            try {
                if (false) {
                    throw (AuthenticationException) null;
                }
                if (false) {
                    throw (PasswordRequiredException) null;
                }
                if (false) {
                    throw (InvalidParameterException) null;
                }
                final com.fennevio.ia.internal.ProtectionPolicy policy = loadKey();
                // without a password a bio-password key opens with the password the biometric prompt unlocks
                final char[] secret = getKeyFramePosition.isEmptyValue((Object) password) && policy instanceof BioPasswordPolicy
                        ? getBioPassword((BioPasswordPolicy) policy) : password;
                final ProtectionContext access = ProtectionContexts.forPolicy(context, alias, null, policy, secret);
                final KeyItem item = getStore().readKeyItem(keyParams, access, true);
                // The item's key is cast to SecretKey, so any other key type fails with
                // ClassCastException, which reaches the caller.
                return new CredentialsSource((SecretKey) item.getKey(), item.getAttributes());
            }
            catch (AuthenticationException e) {
                throw new KeyAuthenticationException(e.getMessage(), e.getRemainingTries());
            }
            catch (PasswordRequiredException | InvalidParameterException e) {
                // The password context refuses an empty password as an invalid parameter.
                throw new MissingPasswordException(e.getMessage());
            }
        }

        /**
         * Maps each failure of the biometric unlock to the exception the OTP generator handles:
         * authentication to UserAuthRequiredException, KeyCache to NoFingerprintException, and
         * policy errors to MissingPasswordException.
         */
        private char[] getBioPassword(final BioPasswordPolicy policy) throws Exception {
            try {
                return policy.getBioPassword();
            }
            catch (AuthenticationException e) {
                throw new UserAuthRequiredException(e.getMessage());
            }
            catch (KeyCache e) {
                throw new NoFingerprintException(e.getMessage());
            }
            catch (PolicyException e) {
                throw new MissingPasswordException(e.getMessage());
            }
        }

        @Override
        public void save(final CredentialsSource credentials) throws Exception {
            // Writes back only the attributes, such as an updated counter. The KeyItem passes null
            // for every field except the id and the attributes.
            getStore().updateKeyItemAttributes(new KeyItem(keyParams, null, credentials.getAttributes(), null, null, null));
        }

        @Override
        public long getTimeOffset() {
            // The server's clock offset in seconds, kept in the container's store by
            // ServerClient.storeClockOffset; 0 before any server answered.
            final DataItem offset = ContainerImpl.readItem(MonotonicCurveFit.openPersistent(context, alias, null), "clockOffset");
            // A missing item yields an offset of 0. Otherwise the stored data is decoded and
            // parsed as a long.
            return offset == null ? 0 : getKeyFramePosition.parseLong(ContainerImpl.decode(offset.data));
        }
    }

    // Rethrows checked exceptions that the Key interface does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
