package com.selroto.cryptocomply.crypto.internal;

/**
 * Stand-in for the FIPS module's internal InvalidCipherTextException, which can't be had here.
 * bcprov's org.bouncycastle.crypto.InvalidCipherTextException is a checked exception; the callers
 * throw this one undeclared, so it is unchecked.
 */
public class InvalidCipherTextException extends RuntimeException {
    public InvalidCipherTextException(String message) {
        super(message);
    }
}
