package com.fennevio.ia.internal;

/** The type of a TypedRecord (PrimaryRecord is PRIMARY). */
public enum RecordType {
    PRIMARY
}
