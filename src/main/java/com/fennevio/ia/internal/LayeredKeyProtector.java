package com.fennevio.ia.internal;

import android.content.Context;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class LayeredKeyProtector extends KeyProtector {
    public LayeredKeyProtector(Context context, ProtectorParams params, byte[] primaryBytes, byte[] secondaryBytes, char[] password, ProtectorOptions options) throws ProtectorSetupException, KeyProtectionException {
        super(context, params, primaryBytes, secondaryBytes, password, options);
    }

    @Override
    public final char[] getPassword() {
        return super.getPassword();
    }

    @Override
    public final char[] getProtectionPassword() throws KeyProtectionException {
        // Built by buildPassword rather than returned from getPassword.
        return buildPassword();
    }

    @Override
    public final Key protectKey(Key key) throws KeyProtectionException {
        // Only AES keys are wrapped, and others pass through unchanged. The result is ciphertext
        // still labelled "AES".
        if (key.getAlgorithm().equalsIgnoreCase("AES")) {
            byte[] protectedBytes = protect(key.getEncoded());
            return new SecretKeySpec(protectedBytes, "AES");
        }
        return key;
    }

    // Encrypts with the inner key first, then with the outer key
    private byte[] protect(byte[] data) throws KeyProtectionException {
        ensureReady();
        try {
            // NoPadding adds no padding, so the data length must be a multiple of the 16-byte AES
            // block, as it is for 128- and 256-bit keys.
            return cipherEncrypt(cipherEncrypt(data, getInnerKey(), "AES/CBC/NoPadding"), getOuterKey(), "AES/CBC/NoPadding");
        } catch (Throwable th) {
            throw new KeyProtectionException("Encryption failure", th);
        }
    }

    @Override
    public final byte[] encrypt(byte[] data) throws KeyProtectionException {
        return super.encrypt(data);
    }

    @Override
    public final Key unprotectKey(Key key) {
        if (key.getAlgorithm().equalsIgnoreCase("AES")) {
            byte[] plainBytes = unprotect(key.getEncoded());
            return new SecretKeySpec(plainBytes, "AES");
        }
        return key;
    }

    // Reverses protect(): decrypts with the outer key first, then with the inner key
    private byte[] unprotect(byte[] data) {
        try {
            // ensureReady is inside the outer try, so its checked exceptions also escape through
            // rethrow although unprotectKey declares none.
            ensureReady();
            try {
                return cipherDecrypt(cipherDecrypt(data, getOuterKey(), "AES/CBC/NoPadding"), getInnerKey(), "AES/CBC/NoPadding");
            } catch (BadPaddingException e) {
                throw new InvalidPasswordException("Invalid password given");
            } catch (Throwable th) {
                throw new KeyProtectionException("Decryption failure", th);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final byte[] decrypt(byte[] data) throws InvalidPasswordException, KeyProtectionException {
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
