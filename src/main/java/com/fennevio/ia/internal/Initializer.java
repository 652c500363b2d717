package com.fennevio.ia.internal;

/**
 * Single-method interface that yields a value of type T through invoke.
 */
public interface Initializer<T> {
    T invoke();
}
