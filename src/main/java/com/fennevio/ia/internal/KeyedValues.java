package com.fennevio.ia.internal;

/** One of the types Transformer and its Builder extend; it names no members. */
public interface KeyedValues<K, V> {
}
