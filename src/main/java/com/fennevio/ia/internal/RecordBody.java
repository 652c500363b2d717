package com.fennevio.ia.internal;

/** The body of a TypedRecord; it names no members. */
public class RecordBody {
}
