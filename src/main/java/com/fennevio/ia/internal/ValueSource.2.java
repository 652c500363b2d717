package com.fennevio.ia.internal;

/**
 * Single-method interface that yields a value of type T through obtain.
 */
public interface ValueSource<T> {
    T obtain();
}
