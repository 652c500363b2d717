package com.fennevio.ia.internal;

/**
 * Adds nothing to UtilityChainBase beyond a public no-argument constructor.
 */
class UtilityChainMiddle extends UtilityChainBase {
    public UtilityChainMiddle() {
    }
}
