package com.fennevio.ia.internal;

/**
 * Turns a string into a value of type T that can be ordered.
 */
public interface ValueParser<T extends Comparable<T>> {
    T parse(String str);
}
