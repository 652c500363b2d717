package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's lookup of a class's record (see ClassAnnotations),
 * which can't be had here.
 */
public final class AnnotationsProvider {
    private AnnotationsProvider() {
    }

    public static ClassAnnotations read(Class<?> type) {
        return new ClassAnnotations(type);
    }
}
