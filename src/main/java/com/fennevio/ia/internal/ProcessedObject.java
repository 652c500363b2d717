package com.fennevio.ia.internal;

/** What an ObjectProcessor creates and builds; holds the Builder type it applies attributes to. */
public interface ProcessedObject {
    /** A builder of a processed object; it names no members. */
    interface Builder {
    }
}
