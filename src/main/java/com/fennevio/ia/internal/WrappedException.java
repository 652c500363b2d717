/*
 * Unchecked exception that carries another throwable as its cause.
 */
package com.fennevio.ia.internal;

public final class WrappedException
        extends RuntimeException {

    public WrappedException(Throwable e) {
        super(e);
    }
}
