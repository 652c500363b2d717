package com.fennevio.ia.internal;

public final class OperationException extends ServiceException {
    /**
     * Keeps the underlying failure as the cause so its stack trace is preserved.
     */
    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public OperationException(String message) {
        super(message);
    }
}
