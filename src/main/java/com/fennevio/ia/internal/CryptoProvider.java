/*
 * Exposes one shared crypto backend through abstract operations for certificates, encodings, key
 * derivation and randomness. getInstance creates the instance on first use and caches it in a
 * static field, and providerName is read from that instance when the class initializes.
 */
package com.fennevio.ia.internal;

import java.security.KeyPair;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.ECParameterSpec;

public abstract class CryptoProvider {
    private static CryptoProvider instance;
    /**
     * Initializing this field calls getInstance during class loading; since instance has no
     * initializer of its own, the object stored by that call is kept for later calls.
     */
    public static final String providerName = getInstance().getProviderName();

    public static CryptoProvider getInstance() {
        // The lookup only runs while no instance is cached; after that, every call returns the
        // same object.
        if (instance == null) {
            // The FIPS edition's own implementation is not among these files, so the Castle
            // provider serves with or without the CryptoComply provider on the classpath.
            try {
                // Only checks that the class exists.
                Class.forName("com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = CastleCryptoProvider.getInstance();
            } catch (ClassNotFoundException unused) {
                instance = CastleCryptoProvider.getInstance();
            }
        }
        return instance;
    }

    public abstract String createCertificationRequest(KeyPair keyPair, String subjectName, String algorithmOid);

    public abstract ECParameterSpec getCurveParameterSpec(String curveName);

    public abstract byte[] base64Decode(String data);

    public abstract byte[] getKeyIdentifier(Certificate certificate);

    public abstract byte[] base64Encode(byte[] data);

    public abstract char[] toHexChars(byte[] data);

    public abstract char[] createSelfSignedCertificate(KeyPair pair, String subjectName, String providerName);

    public abstract Provider getProvider();

    public abstract String getProviderName();

    public abstract SecureRandom getSecureRandom();

    public abstract byte[] deriveKey(String label, int prfType, byte[] fixedInput, byte[] keyDerivationKey, int size);

    public abstract SecureRandom createSecureRandom(byte[] bytes, byte[] seed);
}
