package com.fennevio.ia.internal;

/**
 * Checked exception. Each constructor only passes the message and cause to Exception.
 */
public final class OperationException extends Exception {
    public OperationException(Throwable th) {
        super(th);
    }

    public OperationException(String str, Throwable th) {
        super(str, th);
    }

    public OperationException(String str) {
        super(str);
    }

	public OperationException() {
    }
}
