package com.fennevio.ia.internal;

/**
 * Marker interface with no methods.
 */
public interface Marker {
}
