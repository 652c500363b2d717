/*
 * A value that can be read, written, and updated by compare-and-set.
 */
package com.fennevio.ia.internal;

public interface MutableValue<T> extends ReadableValue<T>, ValueSink<T> {
    boolean compareAndSet(T t, T t2);

    @Override
    T read();

    void write(T t);
}
