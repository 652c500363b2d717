package com.fennevio.ia.internal;

/** The kind of a record (GroupRecord names GROUP). */
public enum RecordKind {
    GROUP
}
