package com.fennevio.ia.internal;

import java.security.KeyPair;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.ECParameterSpec;

public abstract class CryptoProvider {
    private static CryptoProvider instance;
    /**
     * Computed while the class initializes, so the provider is picked the first time this class
     * loads and the name never changes afterwards.
     */
    public static final String providerName = getInstance().getProviderName();

    /**
     * Returns one shared provider. Once the first call has chosen it, later calls return that same
     * choice.
     */
    public static CryptoProvider getInstance() {
        if (instance == null) {
            // Use the FIPS implementation when the CryptoComply provider is on the classpath
            try {
                // Only checks that the class exists. A ClassNotFoundException means the standard
                // provider is used instead.
                Class.forName("com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = FipsCryptoProvider.create();
            } catch (ClassNotFoundException unused) {
                instance = StandardCryptoProvider.create();
            }
        }
        return instance;
    }

    public abstract String keyPairToString(KeyPair keyPair, String keyId, String secret);

    public abstract ECParameterSpec getEcParameterSpec(String provider);

    public abstract byte[] decode(String s);

    public abstract byte[] encodeCertificate(Certificate certificate);

    public abstract byte[] transform(byte[] bytes);

    public abstract char[] toCharArray(byte[] bytes);

    public abstract char[] exportKeyPair(KeyPair keyPair, String keyId, String keyGeneration);

    public abstract Provider getProvider();

    public abstract String getProviderName();

    public abstract SecureRandom getSecureRandom();

    public abstract byte[] deriveKey(String random, int algorithm, byte[] keyLength, byte[] key, int data);

    public abstract SecureRandom createSecureRandom(byte[] bytes, byte[] seed);
}
