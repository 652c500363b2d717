package com.fennevio.ia.internal;

/**
 * Checked exception. Each constructor only passes the message and cause to Exception.
 */
public final class SynchronizationException extends Exception {
    public SynchronizationException(Throwable th) {
        super(th);
    }

    public SynchronizationException(String str, Throwable th) {
        super(str, th);
    }

    public SynchronizationException(String str) {
        super(str);
    }

	public SynchronizationException() {
    }
}
