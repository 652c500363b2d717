package com.fennevio.ia.internal;

/** One of the types ValueProperty extends; it names no members. */
public interface Property<V> {
}
