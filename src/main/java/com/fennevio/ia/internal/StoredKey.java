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
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

/**
 * Key held in a SecureStore under an alias and identified by keyParams.id. Attribute reads and OTP
 * generator creation share one static LOCK. The loaded ProtectionContext is cached per instance.
 */
public class StoredKey implements com.fennevio.ia.service.transaction.Key
{
    private static final String[] ENCRYPT_OPS = { "encrypt", "decrypt" };
    private static final String[] SIGN_OPS = { "sign", "verify" };
    private Context context;
    private String alias;
    KeyEntry.Reference keyParams;
    private KeyId keyId;
    /**
     * Static, so getProperty and getDefaultOTPGenerator calls are serialised across every
     * StoredKey, not just within one instance.
     */
    private static Object LOCK = new Object();
    private static final DebugLogger LOG = DebugLoggerFactory.getLogger(StoredKey.class);
    private ParameterValidator attributeCache;

    public StoredKey(final Context context, final String alias, final KeyEntry.Reference keyParams) {
        // cachedKey is declared further down. loadKey fills it on first use.
        this.cachedKey = null;
        this.attributeCache = null;
        this.context = context;
        this.alias = alias;
        // keyParams.id is kept as text here. loadKey parses it with Long.parseLong, so a
        // non-numeric id only fails there.
        this.keyId = new KeyId(keyParams.id);
        this.keyParams = keyParams;
        this.attributeCache = new DefaultParameterValidator();
    }

    /**
     * Exports the key as a UTF-8 JSON Web Key with kty "oct". Only keys whose KeyExtractable
     * attribute is 1 qualify. The password array is passed into the access context and may be
     * null. Store errors are mapped to the public SDK exceptions.
     */
    private byte[] buildEncodedKey(final char[] array) throws AuthenticationException, InternalException, InvalidParameterException, LostCredentialsException, PasswordRequiredException, UnsupportedDeviceException {
        try {
            // Unreachable throws that let the checked errors below be caught
            if (false) {
                throw (DeviceUnsupportedError) null;
            }
            if (false) {
                throw (CredentialsLostError) null;
            }
            if (false) {
                throw (AuthenticationError) null;
            }
            if (false) {
                throw (VerificationError) null;
            }
            if (false) {
                throw (LoadError) null;
            }
            if (false) {
                throw (CryptoError) null;
            }
            if (false) {
                throw (ProviderError) null;
            }
            if (false) {
                throw (EntryNotFoundError) null;
            }
            if (false) {
                throw (PasswordMissingError) null;
            }
            if (false) {
                throw (BadParameterError) null;
            }
            if (!this.isExtractableKey()) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            // The protection context must exist before the access context is built, because it is
            // one of its inputs.
            final ProtectionContext loadKey = this.loadKey();
            final AccessContext accessContext = AccessContexts.create(this.context, this.alias, SecureStores.getProvider(), loadKey, array);
            final KeyEntry entry = this.getStore().getEntry(this.keyParams, accessContext);
            // The entry is validated before any attribute is read or its value is exported.
            entry.validate();
            final KeyAttribute[] attributes = this.getStore().getAttributes(this.keyParams);
            final char[] labelValue = (char[])Attributes.getValue(attributes, "KeyLabel");
            // A missing attribute becomes an empty string, so the JSON always carries label, kid
            // and alg.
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
            // Usage is matched case-insensitively. For example, "SIGN" gives ["sign","verify"],
            // while an unknown usage gives two empty key_ops entries.
            String[] keyOps = { "", "" };
            if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT).equalsIgnoreCase(usage)) {
                keyOps = StoredKey.ENCRYPT_OPS;
            }
            else if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_SIGN).equalsIgnoreCase(usage)) {
                keyOps = StoredKey.SIGN_OPS;
            }
            final byte[] keyBytes = entry.value;
            // An entry with no value bytes is refused as not extractable, even when its attribute
            // says it is.
            if (keyBytes == null || keyBytes.length == 0) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            final String encodedKey = KeyEncoder.encode(keyBytes).toString();
            final JsonMap jsonKey = new JsonMap();
            jsonKey.put("label", label);
            jsonKey.put("kty", "oct");
            jsonKey.put("kid", kid);
            jsonKey.put("alg", algorithm);
            final JsonList keyOpsList = new JsonList();
            for (int length = keyOps.length, i = 0; i < length; ++i) {
                keyOpsList.add(keyOps[i]);
            }
            jsonKey.put("key_ops", keyOpsList);
            jsonKey.put("k", encodedKey);
            try {
                // Every Java runtime supports UTF-8, so this catch is not expected to run.
                return jsonKey.toString().getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                throw new InternalException(ex.getMessage());
            }
        }
        catch (DeviceUnsupportedError e) {
            throw new UnsupportedDeviceException();
        }
        catch (CredentialsLostError e) {
            throw new LostCredentialsException(e.getMessage());
        }
        catch (AuthenticationError e) {
            throw new AuthenticationException(e.getMessage());
        }
        catch (VerificationError e) {
            throw new AuthenticationException(e.getMessage());
        }
        catch (StorageError e) {
            throw new InternalException(e.getMessage());
        }
        catch (StoreAccessError e) {
            throw new InternalException(e.getMessage());
        }
        catch (LoadError e) {
            throw new InternalException(e.getMessage());
        }
        catch (CryptoError e) {
            throw new InternalException(e.getMessage());
        }
        catch (ProviderError e) {
            throw new InternalException(e.getMessage(), e);
        }
        catch (final EntryNotFoundError e) {
            throw new InternalException(e.getMessage(), e);
        }
        catch (PasswordMissingError e) {
            throw new PasswordRequiredException(e.getMessage());
        }
        catch (BadParameterError e) {
            // Reports the offending parameter name with a null value.
            throw new InvalidParameterException(new Parameter(e.parameterName, null), e.getMessage());
        }
    }

    /**
     * True only when KeyExtractable is the Integer 1. A missing attribute counts as 0, meaning not
     * extractable.
     */
    private boolean isExtractableKey() throws InternalException, InvalidParameterException, LostCredentialsException, UnsupportedDeviceException {
        try {
            if (false) {
                throw (EntryNotFoundError) null;
            }
            if (false) {
                throw (LoadError) null;
            }
            if (false) {
                throw (DeviceUnsupportedError) null;
            }
            if (false) {
                throw (CredentialsLostError) null;
            }
            if (false) {
                throw (BadParameterError) null;
            }
            if (false) {
                throw (ProviderError) null;
            }
            Integer n = (Integer)Attributes.getValue(this.getStore().getAttributes(this.keyParams), "KeyExtractable");
            if (n == null) {
                n = 0;
            }
            return n == 1;
        }
        catch (EntryNotFoundError e) {
            throw new InternalException(e.getMessage());
        }
        catch (LoadError e) {
            throw new InternalException(e.getMessage());
        }
        catch (DeviceUnsupportedError e) {
            throw new UnsupportedDeviceException(e.getMessage());
        }
        catch (CredentialsLostError e) {
            throw new LostCredentialsException(e.getMessage());
        }
        catch (BadParameterError e) {
            throw new InvalidParameterException(new Parameter(e.parameterName, null), e.getMessage());
        }
        catch (ProviderError e) {
            throw new InternalException(e.getMessage(), e);
        }
        catch (StoreAccessError e) {
            throw new InternalException(e.getMessage(), e);
        }
    }

    /**
     * Every failure to open the store is wrapped in a single StoreAccessError that keeps only the
     * message, not the cause.
     */
    SecureStore getStore() throws StoreAccessError {
        try {
            if (false) {
                throw (BadParameterError) null;
            }
            if (false) {
                throw (AuthenticationError) null;
            }
            if (false) {
                throw (StorageError) null;
            }
            if (false) {
                throw (EntryNotFoundError) null;
            }
            if (false) {
                throw (LoadError) null;
            }
            if (false) {
                throw (PasswordMissingError) null;
            }
            if (false) {
                throw (FingerprintMissingError) null;
            }
            if (false) {
                throw (FingerprintRequiredError) null;
            }
            return SecureStores.open(this.context, this.alias);
        }
        catch (BadParameterError | AuthenticationError | StorageError | EntryNotFoundError | LoadError | PasswordMissingError | FingerprintMissingError | FingerprintRequiredError e) {
            throw new StoreAccessError(e.getMessage());
        }
    }

    private ProtectionContext cachedKey;

    /**
     * Loads the protection context once and reuses it afterwards. Any failure, including a
     * non-numeric id, is rethrown as InternalException with the cause attached.
     */
    final ProtectionContext loadKey() throws InternalException {
        try {
            if (this.cachedKey == null) {
                final ProtectionManager manager = new ProtectionManager(this.context, this.alias, SecureStores.getProvider());
                final SecureStore store = SecureStores.open(this.context, this.alias);
                final StoreReference reference = this.keyParams;
                final ProtectionContext.Descriptor descriptor = store.getProtectionDescriptor(new EntryIds.Numeric(Long.parseLong(reference.id)));
                ProtectionManager.LOG.isDebugEnabled();
                this.cachedKey = manager.loader.load(descriptor);
            }
            return this.cachedKey;
        }
        catch (Throwable t) {
            throw new InternalException(t.getMessage(), t);
        }
    }

    @Override
    public char[] getProperty(final String s) {
        try {
            if (StoredKey.LOG.isDebugEnabled()) {
                this.getId();
            }
            // Only these four names are accepted. getAttribute supports exactly the same set and
            // rejects anything else.
            final List<CharSequence> vector = new Vector<CharSequence>(4);
            vector.add("KeyCreationDate");
            vector.add("KeyExpiryDate");
            vector.add("KeyLabel");
            vector.add("KeyUsage");
            try {
                // The key id is checked before the attribute name, so an invalid id is the error
                // reported first.
                ParameterChecks.checkKeyId(this.attributeCache, this.getId());
                ParameterChecks.checkAllowed(this.attributeCache, s, vector);
            }
            catch (InvalidKeyIdError e) {
                throw new InvalidParameterException(new Parameter(e.keyId.getId(), null), e.getMessage());
            }
            catch (InvalidValueError e) {
                throw new InvalidParameterException(e.parameter, e.getMessage());
            }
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
        // Only extractable keys report a format. Otherwise the call throws
        // UnsupportedOperationException.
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
            throw new InternalException(ex.getMessage(), ex);
        }
    }

    @Override
    public byte[] getEncoded(final char[] array) {
        try {
            try {
                if (false) {
                    throw (FingerprintRequiredError) null;
                }
                if (false) {
                    throw (FingerprintMissingError) null;
                }
                return this.buildEncodedKey(array);
            }
            catch (FingerprintRequiredError e) {
                throw new FingerprintAuthenticationRequiredException(e.getMessage());
            }
            catch (FingerprintMissingError e) {
                throw new FingerprintNotEnrolledException(e.getMessage());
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
                    throw (FingerprintRequiredError) null;
                }
                if (false) {
                    throw (FingerprintMissingError) null;
                }
                if (false) {
                    throw (PasswordExpiredException) null;
                }
                return this.buildEncodedKey(null);
            }
            catch (AuthenticationException | FingerprintRequiredError | FingerprintMissingError | PasswordRequiredException | PasswordExpiredException | InvalidParameterException ex) {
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
            synchronized (StoredKey.LOCK) {
                try {
                    if (false) {
                        throw (EntryNotFoundError) null;
                    }
                    final KeyAttribute[] attributes = this.getStore().getAttributes(this.keyParams);
                    final String s = new String((char[])Attributes.getValue(attributes, "KeyOTPAlgo"));
                    if (s.equals("hotp")) {
                        return new HotpGenerator(this.context, this.alias, this.keyParams, this.loadKey());
                    }
                    if (s.equals("totp")) {
                        return new TotpGenerator(this.context, this.alias, this.keyParams, this.loadKey());
                    }
                    if (s.equals("ocra")) {
                        return new OcraGenerator(this.context, this.alias, this.keyParams, this.loadKey());
                    }
                }
                catch (EntryNotFoundError e) {
                    throw new InternalException("No key found with id: " + this.keyId.getId(), e);
                }
                catch (Throwable t) {
                    throw new InternalException("Unable to retrieve default OTP generator" + t.getMessage(), t);
                }
                // Reached only when the algorithm string matches none of the three known values.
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
                    throw (EntryNotFoundError) null;
                }
                if (false) {
                    throw (LoadError) null;
                }
                if (false) {
                    throw (DeviceUnsupportedError) null;
                }
                if (false) {
                    throw (CredentialsLostError) null;
                }
                if (false) {
                    throw (BadParameterError) null;
                }
                if (false) {
                    throw (ProviderError) null;
                }
                final char[] array = (char[])Attributes.getValue(this.getStore().getAttributes(this.keyParams), "KeyAlgorithm");
                // A key with no KeyAlgorithm attribute reports the algorithm as unsupported
                // instead of returning null.
                if (array == null) {
                    throw new UnsupportedOperationException();
                }
                return String.valueOf(array);
            }
            catch (EntryNotFoundError e) {
                throw new InternalException(e.getMessage());
            }
            catch (LoadError e) {
                throw new InternalException(e.getMessage());
            }
            catch (DeviceUnsupportedError e) {
                throw new UnsupportedDeviceException(e.getMessage());
            }
            catch (CredentialsLostError e) {
                throw new LostCredentialsException(e.getMessage());
            }
            catch (BadParameterError e) {
                throw new InternalException(e.getMessage());
            }
            catch (ProviderError e) {
                throw new InternalException(e.getMessage(), e);
            }
            catch (StoreAccessError e) {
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
            try {
                // Uses the cached protection context, so the first call may trigger loading it.
                return KeyLookup.policyFor(this.context, this.alias, this.loadKey());
            }
            catch (LoadError e) {
                throw new InternalException(e.getMessage(), e);
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns one of the four supported attributes as chars. getProperty calls it while holding
     * LOCK. A missing date yields "-1". An empty label falls back to the key id text, and an empty
     * usage falls back to the encrypt usage constant.
     */
    final char[] getAttribute(final String s) throws InternalException, LostCredentialsException {
        KeyAttribute[] read = null;
        DebugLogger log;
        try {
            if (false) {
                throw (CredentialsLostError) null;
            }
            // The reference is rebuilt from the public key id instead of using keyParams directly.
            read = this.getStore().getAttributes(KeyLookup.referenceOf(this.getId()));
            log = StoredKey.LOG;
            this.getId();
            Attributes.describe(read);
        }
        catch (CredentialsLostError e) {
            // Lost credentials keep their own exception type. Every other read failure becomes
            // InternalException naming the key id.
            throw new LostCredentialsException("Unable to retrieve previous secure data");
        }
        catch (final Throwable t) {
            throw new InternalException("Unable to read key item with id: " + this.getId(), t);
        }
        char[] value;
        if (s.equals("KeyExpiryDate")) {
            final Long n = (Long)Attributes.getValue(read, "KeyExpiryDate");
            if (n == null) {
                value = new char[] { '-', '1' };
            }
            else {
                value = (char[])CharValues.invoke(new Object[] { n }, 1454091045, -1454091044, (int)System.currentTimeMillis());
            }
        }
        else if (s.equals("KeyCreationDate")) {
            final Long n2 = (Long)Attributes.getValue(read, "KeyCreationDate");
            if (n2 == null) {
                value = new char[] { '-', '1' };
            }
            else {
                value = (char[])CharValues.invoke(new Object[] { n2 }, 1454091045, -1454091044, (int)System.currentTimeMillis());
            }
        }
        else {
            if (s.equals("KeyLabel")) {
                value = (char[])Attributes.getValue(read, "KeyLabel");
                if (CharValues.isEmpty((Object)value)) {
                    value = this.getId().toString().toCharArray();
                }
            }
            else {
                if (!s.equals("KeyUsage")) {
                    throw new InternalException("Key Attribute " + s + " is not supported");
                }
                value = (char[])Attributes.getValue(read, "KeyUsage");
                if (CharValues.isEmpty((Object)value)) {
                    value = SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT;
                }
            }
        }
        log.isDebugEnabled();
        return value;
    }

    // Rethrows checked exceptions that the Key interface does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
