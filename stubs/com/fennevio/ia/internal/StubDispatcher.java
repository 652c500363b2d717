package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's call hook, which can't be had here: the push receiver
 * loads it and calls it after a request; the stand-in has nothing to do for it.
 */
public final class StubDispatcher {
    private StubDispatcher() {
    }

    public static void ensureLoaded() {
    }

    public static Object invoke(Object[] args, int key, int salt, int hash) {
        return null;
    }
}
