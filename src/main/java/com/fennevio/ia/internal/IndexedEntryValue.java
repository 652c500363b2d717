package com.fennevio.ia.internal;

import java.util.Objects;

final class IndexedEntryValue {
    private final EntryHandle entry;
    private final int index;

    IndexedEntryValue(EntryHandle entry, int index) {
        // entry must be non-null; index is stored without any range check.
        Objects.requireNonNull(entry);
        this.entry = entry;
        this.index = index;
    }

    final EntryHandle entry() {
        return this.entry;
    }

    final int index() {
        return this.index;
    }
}
