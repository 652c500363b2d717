package com.fennevio.ia.internal;

/**
 * A throwable that can create a copy of its own type.
 */
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {
    T createCopy();
}
