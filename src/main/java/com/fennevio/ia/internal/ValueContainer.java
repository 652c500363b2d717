package com.fennevio.ia.internal;

/** One of the types Transformer extends; it names no members. */
public interface ValueContainer<V> {
}
