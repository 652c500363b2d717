package com.fennevio.ia.internal;

/** A container of comparable values that tells whether it is empty (Keyed). */
public interface ComparableContainer<T extends Comparable<? super T>> {
    boolean isEmpty();
}
