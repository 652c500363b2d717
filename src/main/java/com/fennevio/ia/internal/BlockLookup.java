package com.fennevio.ia.internal;

/** The lookup a BlockResolver resolves a block from. */
public interface BlockLookup {
}
