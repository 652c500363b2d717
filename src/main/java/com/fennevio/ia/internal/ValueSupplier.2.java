package com.fennevio.ia.internal;

/**
 * Single-method interface that produces a value of type T on demand.
 */
public interface ValueSupplier<T> {
    T get();
}
