package com.fennevio.ia.internal;

/**
 * Hands out the {@link Marker} registered under a name.
 */
public interface MarkerFactory {
    Marker getMarker(String name);
}
