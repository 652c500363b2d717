/*
 * Migrates stored keys, encrypted frames and password hashes that lack a PKCS5iteration tag to
 * 10000 PKCS5 iterations, then tags each migrated record with PKCS5iteration=10000. Each public
 * path first checks that the tag is absent. It then uses applyPolicy to put the provider's policy
 * at the old count (720000, or 310000 for password hashes), reads or verifies, switches to 10000,
 * re-protects and writes back. The count lives on the shared policy object, so the order of the
 * applyPolicy calls decides which count each operation sees.
 */
package com.fennevio.ia.internal;

import java.security.KeyStoreException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class KeyDerivation {
    private KeyRepository keyStore;
    private ProtectionProvider provider;

    static {
        ClassRegistry.register(KeyDerivation.class);
    }

    // Loads the key (or its two halves) under the legacy iteration count and unwraps it.
    private java.security.Key deriveKey(KeyRecord.Id keyId, KeyStoreAccess keyStoreAccess, String algorithm, boolean split, ProtectionPolicy policy) throws PolicyException, InternalException, KeyStoreException {
        // Starts as an empty array so the finally block has something to wipe if applyPolicy or
        // getPassword throws first.
        char[] password = new char[0];
        try {
            applyPolicy(policy, 720000);
            password = this.provider.getPassword();
            java.security.Key key;
            // A split key is held as two entries whose aliases append .1 and .2 to the id;
            // SecureStore.combine joins their encoded bytes into one key of the given algorithm.
            if (split) {
                java.security.Key firstPart = keyStoreAccess.getKey(keyId + ".1", password);
                java.security.Key secondPart = keyStoreAccess.getKey(keyId + ".2", password);
                byte[] combined = SecureStore.combine(firstPart.getEncoded(), secondPart.getEncoded());
                key = new SecretKeySpec(combined, algorithm);
            } else {
                key = keyStoreAccess.getKey(keyId.value, password);
            }
            return this.provider.unwrapKey(key);
        } finally {
            if (!ObjectChecks.isNull(password)) {
                Arrays.fill(password, '\0');
            }
        }
    }

    /**
     * Sets the count only on a Pkcs5Policy and leaves any other or null policy alone, but a
     * CachingProtectionProvider's cache is cleared on every call regardless.
     */
    private void applyPolicy(KeyPolicy policy, int iterationCount) {
        if (policy != null && (policy instanceof Pkcs5Policy)) {
            ((Pkcs5Policy) policy).setIterationCount(iterationCount);
        }
        ProtectionProvider protectionProvider = this.provider;
        if (protectionProvider == null || !(protectionProvider instanceof CachingProtectionProvider)) {
            return;
        }
        ((CachingProtectionProvider) protectionProvider).cache = null;
    }

    private void wrapAndStore(ProtectionPolicy policy, Attribute[] attributes, SecureStore secureStore, char[] password) throws InternalException {
        try {
            // Hashes with 10000 iterations; if the policy is not a PasswordPolicy the cast throws
            // ClassCastException, which the catch below does not wrap.
            applyPolicy(policy, 10000);
            PasswordPolicy passwordPolicy = (PasswordPolicy) policy;
            passwordPolicy.setPasswordHash(passwordPolicy.hashPassword(password));
            Attribute[] updatedAttributes = Attributes.put(attributes, new Attribute("NONE", "PKCS5iteration", "Integer", "10000".toCharArray()));
            secureStore.updatePolicy(policy.id, updatedAttributes, policy.parent.getAttributes());
        } catch (InternalException | ConversionException | StoreAccessException e) {
            throw new InternalException(e.getMessage());
        }
    }

    public final java.security.Key generateKey(KeyRecord.Id keyId, String name, KeyStoreAccess keyStoreAccess, SecureStore secureStore, String algorithm, boolean split) throws InternalException {
        ProtectionPolicy policy = null;
        try {
            // keyId.value must be a decimal long; a NumberFormatException ends up wrapped as
            // InternalException by the catch below.
            long storedId = Long.parseLong(keyId.value);
            StoredKey.Id storedKeyId = new StoredKey.Id(storedId);
            Attribute[] attributes = this.keyStore.find(storedKeyId, true).getAttributes();
            // A key already tagged with PKCS5iteration counts as migrated and is rejected.
            if (Attributes.find(attributes, "PKCS5iteration") != null) {
                throw new PolicyException("Parameter PKCS5iteration is not null");
            }
            policy = this.provider.getPolicy();
            if (!(policy instanceof Pkcs5Policy)) {
                throw new PolicyException("Policy is not instance of Pkcs5Policy");
            }
            // The key is unwrapped under 720000 iterations and rewrapped under 10000, so the
            // caller gets the plaintext key while the store receives the wrapped copy tagged with
            // the new count.
            java.security.Key derivedKey = deriveKey(keyId, keyStoreAccess, algorithm, split, policy);
            applyPolicy(policy, 10000);
            java.security.Key wrappedKey = this.provider.wrapKey(derivedKey);
            Attribute[] updatedAttributes = Attributes.put(attributes, new Attribute("NONE", "PKCS5iteration", "Integer", "10000".toCharArray()));
            KeyRecord keyRecord = new KeyRecord(keyId, name, updatedAttributes, policy.id, wrappedKey, wrappedKey.getEncoded());
            secureStore.storeKey(keyRecord, this.provider, true);
            return derivedKey;
        } catch (Throwable th) {
            th.getMessage();
            throw new InternalException(th.getMessage());
        } finally {
            // Leaves the provider at 10000 even when migration fails part way; policy may still be
            // null here, in which case only the cache is cleared.
            applyPolicy(policy, 10000);
        }
    }

    public final StoredKey unwrapFrame(StoredKey storedKey) throws InternalException {
        Attribute[] attributes = storedKey.getAttributes();
        if (Attributes.find(attributes, "PKCS5iteration") != null) {
            throw new InternalException("Parameter PKCS5iteration is not null");
        }
        try {
            ProtectionPolicy policy = this.provider.getPolicy();
            if (!(policy instanceof Pkcs5Policy)) {
                throw new InternalException("Policy is not instance of Pkcs5Policy");
            }
            try {
                // Decrypts with the old count and re-encrypts with the new one; the repository
                // gets the re-encrypted bytes and the tag, while the returned object holds the
                // decrypted bytes.
                applyPolicy(policy, 720000);
                byte[] decrypted = this.provider.decrypt(storedKey.data);
                applyPolicy(policy, 10000);
                byte[] reEncrypted = this.provider.encrypt(decrypted);
                storedKey.data = decrypted;
                Attribute[] updatedAttributes = Attributes.put(attributes, new Attribute("NONE", "PKCS5iteration", "Integer", "10000".toCharArray()));
                storedKey.setAttributes(updatedAttributes);
                this.keyStore.update(storedKey.getId(), reEncrypted, updatedAttributes);
                return storedKey;
            } catch (Throwable th) {
                th.getMessage();
                throw new InternalException(th.getMessage());
            } finally {
                applyPolicy(policy, 10000);
            }
        } catch (InternalException e) {
            e.getMessage();
            throw e;
        }
    }

    public final boolean verifyKey(byte[] expectedHash, char[] password, ProtectionPolicy policy, SecureStore secureStore) throws InternalException {
        Attribute[] attributes = policy.getAttributes();
        // Only untagged policies are checked: the hash is recomputed at 310000 iterations and, on
        // a match, rehashed and stored at 10000 via wrapAndStore; the method returns false only in
        // that case, and true both for tagged policies and for a mismatch.
        if (Attributes.find(attributes, "PKCS5iteration") == null) {
            applyPolicy(policy, 310000);
            if (bytesEqual(expectedHash, ((PasswordPolicy) policy).hashPassword(password))) {
                wrapAndStore(policy, attributes, secureStore, password);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first differing byte; arrays of different length are unequal.
     */
    private static boolean bytesEqual(byte[] first, byte[] second) {
        if (second.length != first.length) {
            return false;
        }
        for (int i = 0; i < second.length; i++) {
            if (second[i] != first[i]) {
                return false;
            }
        }
        return true;
    }

    public KeyDerivation(KeyRepository keyRepository, ProtectionProvider protectionProvider) {
        this.keyStore = keyRepository;
        this.provider = protectionProvider;
    }
}
