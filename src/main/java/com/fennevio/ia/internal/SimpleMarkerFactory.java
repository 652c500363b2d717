package com.fennevio.ia.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SimpleMarkerFactory implements MarkerFactory {
    private final ConcurrentMap<String, Marker> markers = new ConcurrentHashMap<>();

    @Override
    public final Marker getMarker(String str) {
        if (str != null) {
            Marker analytics = this.markers.get(str);
            if (analytics != null) {
                return analytics;
            }
            analytics = new SimpleMarker(str);
            // If another thread stored a marker first, return that one, so that every caller gets
            // the same instance.
            Marker analytics2 = this.markers.putIfAbsent(str, analytics);
            return analytics2 != null ? analytics2 : analytics;
        }
        throw new IllegalArgumentException("Marker name cannot be null");
    }
}
