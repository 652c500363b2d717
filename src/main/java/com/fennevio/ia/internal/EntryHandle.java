package com.fennevio.ia.internal;

/**
 * An entry that IndexedEntryValue pairs with its index; no members are needed of it.
 */
interface EntryHandle {
}
