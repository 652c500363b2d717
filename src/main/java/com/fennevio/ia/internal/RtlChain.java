/*
 * Adds no members to ChainElement and serves only as a distinct type.
 */
package com.fennevio.ia.internal;

public interface RtlChain extends ChainElement {
}
