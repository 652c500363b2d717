package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * A device protector (data under the device entropy) whose AES keys are also wrapped under the
 * user's password: the inner key is the entropy key, the outer one is derived from the password.
 */
public class LayeredKeyProtector extends DeviceKeyProtector {
    public LayeredKeyProtector(ProtectionPolicy params, byte[] primaryBytes, byte[] secondaryBytes, char[] password, KeyStoreAdapter options) throws InvalidParameterException, InternalException {
        super(params, primaryBytes, secondaryBytes, options);
        // The user's password replaces the fixed device password, so it derives the outer key.
        this.password = Arrays.copyOf(password, password.length);
    }

    @Override
    public final char[] getPassword() {
        return super.getPassword();
    }

    @Override
    public final char[] getKeyPassword() throws InternalException {
        // Built by generateEntryPassword rather than returned from getPassword.
        return generateEntryPassword();
    }

    @Override
    public final Key wrapKey(Key key) throws InternalException {
        // Only AES keys are wrapped, and others pass through unchanged. The result is ciphertext
        // still labelled "AES".
        if (key.getAlgorithm().equalsIgnoreCase("AES")) {
            byte[] protectedBytes = protect(key.getEncoded());
            return new SecretKeySpec(protectedBytes, "AES");
        }
        return key;
    }

    // Encrypts with the inner key first, then with the outer key
    private byte[] protect(byte[] data) throws InternalException {
        try {
            // NoPadding adds no padding, so the data length must be a multiple of the 16-byte AES
            // block, as it is for 128- and 256-bit keys.
            return encrypt(encrypt(data, getEncryptionKey(), "AES/CBC/NoPadding"), getKey(), "AES/CBC/NoPadding");
        } catch (Throwable th) {
            throw new InternalException("Encryption failure", th);
        }
    }

    @Override
    public final byte[] encrypt(byte[] data) throws InternalException {
        return super.encrypt(data);
    }

    @Override
    public final Key unwrapKey(Key key) {
        if (key.getAlgorithm().equalsIgnoreCase("AES")) {
            byte[] plainBytes = unprotect(key.getEncoded());
            return new SecretKeySpec(plainBytes, "AES");
        }
        return key;
    }

    // Reverses protect(): decrypts with the outer key first, then with the inner key
    private byte[] unprotect(byte[] data) {
        try {
            // Both layers use NoPadding, so a wrong password gives another key rather than an
            // error: the silent lock's rule.
            try {
                return decrypt(decrypt(data, getKey(), "AES/CBC/NoPadding"), getEncryptionKey(), "AES/CBC/NoPadding");
            } catch (BadPaddingException e) {
                throw new AuthenticationException("Invalid password given");
            } catch (Throwable th) {
                throw new InternalException("Decryption failure", th);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final byte[] decrypt(byte[] data) throws AuthenticationException, InternalException {
        return super.decrypt(data);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ClassRegistry.register(LayeredKeyProtector.class);
    }
}
