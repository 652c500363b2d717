package com.fennevio.ia.internal;

/** The header of a TypedRecord; it names no members. */
public class RecordHeader {
}
