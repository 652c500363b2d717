package com.fennevio.ia.internal;

/** The keys that superDispatchKeyEvent puts in a setCancelable table; it names no members. */
public interface setInterpolator {
}
