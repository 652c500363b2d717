package com.fennevio.ia.internal;

/** The block a BlockResolver resolves. */
public class ResolvedBlock {
}
