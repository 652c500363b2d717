package com.fennevio.ia.internal;

/**
 * A named {@link Marker}, as {@link SimpleMarkerFactory} makes one for each name.
 */
final class SimpleMarker implements Marker {
    private final String name;

    SimpleMarker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
