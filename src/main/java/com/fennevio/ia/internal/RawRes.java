package com.fennevio.ia.internal;

/** The values that superDispatchKeyEvent puts in a setCancelable table; it names no members. */
public interface RawRes<T> {
}
