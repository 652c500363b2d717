package com.fennevio.ia.internal;

/** What createVerticalChain extends. */
public interface createBarrier {
}
