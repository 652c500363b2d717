package com.fennevio.ia.internal;

/**
 * Degrees of match, from no match to a full match.
 */
public enum MatchStrength {
    /**
     * Constants are ordered from weakest to strongest, so ordinal order ranks how strong a match
     * is.
     */
    NO_MATCH,
    INCONCLUSIVE,
    WEAK_MATCH,
    SOLID_MATCH,
    FULL_MATCH,
}
