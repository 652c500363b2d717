/*
 * Gives internal failures their own final exception type, built from a message, a cause, or both,
 * so callers can catch it apart from other exceptions.
 */
package com.fennevio.ia.internal;

/**
 * Each constructor only forwards its arguments to BaseException.
 */
public final class InternalErrorException extends BaseException {
    public InternalErrorException(String message) {
        super(message);
    }

    public InternalErrorException(Throwable cause) {
        super(cause);
    }

    public InternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
