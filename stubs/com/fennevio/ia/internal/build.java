package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's class hook (the same hook as ClassRegistry under
 * another name), which can't be had here. Classes announce themselves from their static
 * initialisers or constructors; the stand-in has nothing to set up for them.
 */
public final class build {
    private build() {
    }

    public static build read(Class<?> type) {
        return new build();
    }
}
