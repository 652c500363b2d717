/*
 * Declares resolving a BlockLookup to a ResolvedBlock and adjusting a Reference.
 */
package com.fennevio.ia.internal;

public interface BlockResolver {

    ResolvedBlock resolve(BlockLookup aBlockLookup);

    Reference adjust(Reference aReference);

}
