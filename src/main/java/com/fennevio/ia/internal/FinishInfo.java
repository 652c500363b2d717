package com.fennevio.ia.internal;

/** What a RecordQuery gives as its finish; it names no members. */
public class FinishInfo {
}
