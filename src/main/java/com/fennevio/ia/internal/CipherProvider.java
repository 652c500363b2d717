package com.fennevio.ia.internal;

import java.security.KeyPair;
import java.security.Provider;
import java.security.SecureRandom;

public abstract class CipherProvider {
    private static CipherProvider instance;
    /**
     * Set during class initialisation, so the first use of this class selects the implementation.
     */
    public static final String PROVIDER_NAME = instance().providerName();

    /**
     * Uses the FIPS implementation when its provider class can be loaded, otherwise the default
     * one. The choice is made once.
     */
    public static CipherProvider instance() {
        if (instance == null) {
            try {
                Class.forName("com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = FipsCipherProvider.create();
            } catch (ClassNotFoundException unused) {
                instance = DefaultCipherProvider.create();
            }
        }
        return instance;
    }

    public abstract byte[] decrypt(byte[] data);

    public abstract byte[] decrypt(byte[] data, java.security.Key key);

    public abstract byte[] decryptWithKeyPair(KeyPair keyPair, byte[] data);

    public abstract byte[] deriveKey(byte[] secret, byte[] salt, int iterations);

    public abstract byte[] deriveKey(char[] password, byte[] salt, int iterations) throws InternalException;

    public abstract byte[] encode(byte[] data);

    public abstract byte[] encode(char[] data);

    public abstract byte[] encryptWithKeyPair(byte[] data, KeyPair keyPair) throws InternalException;

    public abstract String name();

    public abstract Provider provider();

    public abstract SecureRandom secureRandom();

    public abstract String providerName();

    public abstract byte[] transform(byte[] data);

    public abstract byte[] wrapKey(byte[] data, java.security.Key key);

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
