package com.fennevio.ia.internal;

import java.util.function.BiConsumer;

/**
 * Puts each handler of the source map at the head of its key's chain in the table being built.
 */
final class EntryCollector implements BiConsumer<HandlerKey, ValueHandler<Object>> {
    private final HandlerLookupTable table;
    private final HandlerLookupTable.Entry[] entries;

    EntryCollector(HandlerLookupTable table, HandlerLookupTable.Entry[] entries) {
        this.table = table;
        this.entries = entries;
    }

    @Override
    public void accept(HandlerKey key, ValueHandler<Object> handler) {
        int index = key.hashCode() & this.table.mask;
        this.entries[index] = new HandlerLookupTable.Entry(this.entries[index], key, handler);
    }
}
