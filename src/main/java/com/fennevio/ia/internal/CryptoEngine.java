package com.fennevio.ia.internal;

import java.security.KeyPair;
import java.security.Provider;
import java.security.SecureRandom;

public abstract class CryptoEngine {
    private static CryptoEngine instance;
    /**
     * Set during class initialisation, so the first use of this class selects the implementation.
     */
    public static final String PROVIDER = getInstance().getProviderName();

    /**
     * Uses the FIPS implementation when its provider class can be loaded, otherwise the default
     * one. The choice is made once.
     */
    public static CryptoEngine getInstance() {
        if (instance == null) {
            try {
                Class.forName("com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = CryptoHelper.getInstance();
            } catch (ClassNotFoundException unused) {
                instance = ActivCastleCrypto.getInstance();
            }
        }
        return instance;
    }

    public abstract byte[] base64Decode(byte[] data);

    public abstract byte[] decryptWithKey(byte[] data, java.security.Key key);

    public abstract byte[] encryptWithKeyPair(KeyPair keyPair, byte[] data);

    public abstract byte[] deriveKeyHmacSha1(byte[] secret, byte[] salt, int iterations);

    public abstract byte[] deriveKeyHmacSha256(char[] password, byte[] salt, int iterations) throws CryptoException;

    public abstract byte[] base64Encode(byte[] data);

    public abstract byte[] toByteArray(char[] data);

    public abstract byte[] sign(byte[] data, KeyPair keyPair) throws CryptoException;

    public abstract String getKeyStoreType();

    public abstract Provider getProvider();

    public abstract SecureRandom newSecureRandom();

    public abstract String getProviderName();

    public abstract byte[] hexEncode(byte[] data);

    public abstract byte[] encryptWithKey(byte[] data, java.security.Key key);

    /**
     * Maps modes 0, 1 and 2 to AES transformations and any other mode to null. Mode 1 does not
     * pad, so its input must be a multiple of 16 bytes.
     */
    public static String cipherTransformation(int mode) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    return null;
                }
                return "AES/GCM/NoPadding";
            }
            return "AES/CBC/NoPadding";
        }
        return "AES/CBC/PKCS5Padding";
    }
}
