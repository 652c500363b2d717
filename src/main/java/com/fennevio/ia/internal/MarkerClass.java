package com.fennevio.ia.internal;

/** The key type of the cache StringRes.resolve gives; it names no members. */
public interface MarkerClass {
}
