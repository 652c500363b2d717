package com.fennevio.ia.internal;

/** One of the two types ReleasableDataSource extends; it names no members. */
public interface Releasable {
}
