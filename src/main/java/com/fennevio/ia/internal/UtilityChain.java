package com.fennevio.ia.internal;

/**
 * Adds nothing to UtilityChainMiddle beyond a public no-argument constructor.
 */
class UtilityChain extends UtilityChainMiddle {
    public UtilityChain() {
    }
}
