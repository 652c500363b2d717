package com.fennevio.ia.internal;

/**
 * An empty interface: it adds no methods, only a type to test against.
 */
public interface Marker {
}
