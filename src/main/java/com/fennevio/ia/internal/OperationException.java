package com.fennevio.ia.internal;

/**
 * A checked exception; the no-argument constructor leaves the message null.
 */
public final class OperationException
    extends Exception {
    public OperationException(String message) {
        super(message);
    }

    public OperationException() {
    }
}
