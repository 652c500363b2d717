package com.fennevio.ia.internal;

/** One of the types ValueProperty.Accessor extends; it names no members. */
public interface PropertyAccessor<V> {
}
