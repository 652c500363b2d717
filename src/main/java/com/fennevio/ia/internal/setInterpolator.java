package com.fennevio.ia.internal;

/** The keys that superDispatchKeyEvent puts in a ChainedHashTable table; it names no members. */
public interface setInterpolator {
}
