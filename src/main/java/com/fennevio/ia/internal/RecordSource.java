package com.fennevio.ia.internal;

/** Where a ValueRecord comes from; it names no members. */
public interface RecordSource {
}
