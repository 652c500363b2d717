package com.fennevio.ia.internal;

/**
 * Secure-store database failure.
 */
public class ItemExistsException extends RuntimeException {
    public ItemExistsException(String message) {
        super(message);
    }

    public ItemExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
