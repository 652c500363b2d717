package com.fennevio.ia.internal;

/** One of the types Transformer.Builder extends; it names no members. */
public interface MutableValueContainer<V> {
}
