package com.fennevio.ia.internal;

/** The values that superDispatchKeyEvent puts in a ChainedHashTable table; it names no members. */
public interface RawRes<T> {
}
