/*
 * Unchecked exception with a message and an optional cause; the one-argument form passes a null
 * cause.
 */
package com.fennevio.ia.internal;

public final class ProtectorException extends RuntimeException {
    public ProtectorException(String message) {
        this(message, null);
    }

    public ProtectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
