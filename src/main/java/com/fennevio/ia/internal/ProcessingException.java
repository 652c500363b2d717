/*
 * Checked exception with an optional detail message and no extra behavior.
 */
package com.fennevio.ia.internal;

public final class ProcessingException extends Exception {
    public ProcessingException() {
    }

    public ProcessingException(final String s) {
        super(s);
    }
}
