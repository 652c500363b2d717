package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's per-class record, which can't be had here. Protected
 * classes fetch it once in their static initialisers and keep it; no member of it is used.
 */
public final class ClassAnnotations {
    final Class<?> type;

    ClassAnnotations(Class<?> type) {
        this.type = type;
    }
}
