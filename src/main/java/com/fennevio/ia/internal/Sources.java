package com.fennevio.ia.internal;

/** Holds the Source type, which hands out a value on each get (ConstantSource). */
public final class Sources {
    public interface Source<T> {
        T get();
    }

    private Sources() {
    }
}
