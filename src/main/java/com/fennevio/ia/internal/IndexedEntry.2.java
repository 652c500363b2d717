package com.fennevio.ia.internal;

final class IndexedEntry {
    private final EntryHandle entry;
    private final int index;

    IndexedEntry(EntryHandle entry, int index) {
        // entry must be non-null; index is stored without any range check.
        Validation.Args.checkNotNull(entry);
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
