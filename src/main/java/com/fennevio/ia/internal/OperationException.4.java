package com.fennevio.ia.internal;

/**
 * Unchecked, so callers need not declare it. The one-argument form has no cause.
 */
public final class OperationException extends RuntimeException {
    public OperationException(String message) {
        this(message, null);
    }

    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
