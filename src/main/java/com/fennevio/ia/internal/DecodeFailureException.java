package com.fennevio.ia.internal;

public final class DecodeFailureException extends ScanException {
    private static final DecodeFailureException INSTANCE = new DecodeFailureException();

    static {
        // The shared instance's trace is emptied once, because it is thrown from many places.
        INSTANCE.setStackTrace(NO_TRACE);
    }

    private DecodeFailureException() {
    }

    // Shared instance without a stack trace unless stack traces are enabled
    public static DecodeFailureException getInstance() {
        return isStackTrace ? new DecodeFailureException() : INSTANCE;
    }
}
