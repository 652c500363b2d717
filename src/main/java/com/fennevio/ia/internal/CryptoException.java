/*
 * Checked exception for crypto failures such as signing or key derivation, with an optional
 * message and cause.
 */
package com.fennevio.ia.internal;

public class CryptoException extends Exception {

    public CryptoException(final String message) {
        super(message);
    }

    public CryptoException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public CryptoException() {
        super();
    }
}
