package com.fennevio.ia.internal;

/**
 * The part of a compiled pattern's character-class term that CharClass.applyTo fills: type 1 carries
 * the 256-entry bits, type 2 the block bit sets; inverse and weight (the member count) as given.
 */
class PatternTerm {
    int type;
    boolean[] bits;
    boolean[][] blockData;
    boolean inverse;
    int weight;
}
