package com.fennevio.ia.internal;

import java.security.SecureRandom;

/**
 * Random source for the TLS context. The device serial and server entropy, when given, are mixed
 * into the platform generator as extra seed; they never replace its own seeding.
 */
public final class SecureRandomProvider {
    private static final SecureRandomProvider INSTANCE = new SecureRandomProvider();

    public static SecureRandomProvider getInstance() {
        return INSTANCE;
    }

    public SecureRandom create(byte[] deviceSerial, byte[] serverEntropy) {
        SecureRandom random = new SecureRandom();
        if (deviceSerial != null) {
            random.setSeed(deviceSerial);
        }
        if (serverEntropy != null) {
            random.setSeed(serverEntropy);
        }
        return random;
    }
}
