package com.fennevio.ia.internal;

/**
 * Unchecked exception for internal failures, so callers need not declare or catch it.
 */
public final class InternalRuntimeException extends RuntimeException {

    /**
     * Creates a new InternalRuntimeException.
     * @param message The exception message to set.
     */
    public InternalRuntimeException(String message) {

        super(message);

    }
    /**
     * Creates a new InternalRuntimeException.
     * @param message The exception message to set.
     * @param e exception to nest.
     */
    public InternalRuntimeException(String message, Exception e) {
        super(message, e);
    }

}
