package com.fennevio.ia.internal;

/**
 * Constants run from strictest to loosest; reordering them changes their ordinals.
 */
public enum Requirement {
    REQUIRED,
    RECOMMENDED,
    OPTIONAL
}
