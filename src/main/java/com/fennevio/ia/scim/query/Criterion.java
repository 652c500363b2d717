package com.fennevio.ia.scim.query;

/**
 * A node of a parsed filter: an attribute comparison or a logical combination of criteria.
 * toString prints the node back as filter text.
 */
public abstract class Criterion {
    @Override
    public abstract String toString();
}
