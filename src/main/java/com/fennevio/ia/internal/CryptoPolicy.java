package com.fennevio.ia.internal;

/**
 * A protection policy that chooses the cipher transformation and the PKCS#5 iteration count of
 * its password context; without one the context uses AES/GCM/NoPadding and 10000 iterations.
 */
public interface CryptoPolicy {
    String getTransformation();

    int getIterationCount();
}
