package com.fennevio.ia.internal;

/**
 * Adds nothing to UtilityGroupBase beyond a public no-argument constructor.
 */
class UtilityGroup extends UtilityGroupBase {
    public UtilityGroup() {
    }
}
