package com.fennevio.ia.internal;

/** The value type of the cache StringRes.resolve gives; it names no members. */
public interface OpenForTesting<T> {
}
