package com.fennevio.ia.internal;

/**
 * Base of the decode failures that a scan attempt throws. Their shared instances carry no stack
 * trace, because they are thrown from many places.
 */
public abstract class ScanException extends Exception {
    /** Whether each failure is made anew with its own stack trace; off, so shared ones are thrown. */
    protected static final boolean isStackTrace = false;
    protected static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];
}
