package com.fennevio.ia.internal;

/** An entry that EncodedEntries lists beside its bytes and an EntryNode links. */
public class Entry {
}
