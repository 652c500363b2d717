/*
 * Interface that adds no members of its own to createBarrier.
 */
package com.fennevio.ia.internal;

public interface createVerticalChain extends createBarrier {
}
