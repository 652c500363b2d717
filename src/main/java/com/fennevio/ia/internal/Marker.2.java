package com.fennevio.ia.internal;

/**
 * Declares no members; classes implement it only as a tag.
 */
public interface Marker {}
