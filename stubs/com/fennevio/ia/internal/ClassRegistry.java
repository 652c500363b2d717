package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's class hook, which can't be had here. Protected
 * classes announce themselves to it from their static initialisers; the stand-in has nothing to
 * set up for them.
 */
public final class ClassRegistry {
    private ClassRegistry() {
    }

    public static void register(Class<?> type) {
    }
}
