/*
 * Supplies a value of type T on demand through value().
 */
package com.fennevio.ia.internal;

public interface ValueProvider<T> {
    T value();
}
