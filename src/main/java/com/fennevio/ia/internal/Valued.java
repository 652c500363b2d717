package com.fennevio.ia.internal;

/** A value with a size (SizedValue restates both members). */
public interface Valued {
    boolean isEmpty();

    int size();
}
