package com.fennevio.ia.internal;

/** A value that can be read (MutableValue adds writing). */
public interface ReadableValue<T> {
    T read();
}
