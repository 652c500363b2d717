/*
 * Converts a T into a V through apply; builder returns the mutable counterpart.
 */
package com.fennevio.ia.internal;

public interface Transformer<T, V> extends ValueContainer<V>, KeyedValues<T, V> {

    interface Builder<T, V> extends MutableValueContainer<V>, KeyedValues<T, V> {
    }

    V apply(T input);

    Builder<T, V> builder();
}
