package com.fennevio.ia.internal;

/** The container an IndexedEntry records, typed on its entries. */
public interface EntryContainer<T> {
}
