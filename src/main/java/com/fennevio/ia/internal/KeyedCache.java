package com.fennevio.ia.internal;

/** What StringRes.resolve gives; it names no members. */
public interface KeyedCache<K, V> {
}
