/*
 * Serves one process-wide SecureRandom. It is created from CryptoEngine on the first request and
 * reused by every later call.
 */
package com.fennevio.ia.internal;

import java.security.SecureRandom;

public class RandomProvider {
    private static RandomProvider instance = new RandomProvider();
    public SecureRandom random;

    public final SecureRandom getSecureRandom() throws InternalException {
        synchronized (RandomProvider.class) {
            if (random == null) {
                random = CryptoEngine.getInstance().newSecureRandom();
            }
            // A null from newSecureRandom throws InternalException instead of being returned, and
            // the field stays null, so the next call tries creation again.
            if (random == null) {
                throw new InternalException("secureRandom is null");
            } else {
                return random;
            }
        }
    }

    public static RandomProvider getInstance() {
        return instance;
    }

    private RandomProvider() {
    }
}
