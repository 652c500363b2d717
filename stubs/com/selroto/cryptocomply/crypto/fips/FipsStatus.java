package com.selroto.cryptocomply.crypto.fips;

/**
 * Stand-in for the FIPS module's status class, which can't be had here. The replacement provider
 * (CryptoComplyFipsProvider in stubs/) runs no power-on self tests, so it is ready once loaded.
 */
public final class FipsStatus {
    private FipsStatus() {
    }

    public static boolean isReady() {
        return true;
    }
}
