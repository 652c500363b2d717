package com.fennevio.ia.internal;

/** What RtlChain extends; it names no members. */
public interface ChainElement {
}
