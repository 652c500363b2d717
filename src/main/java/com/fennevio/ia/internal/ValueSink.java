package com.fennevio.ia.internal;

/** One of the types MutableValue extends; it names no members. */
public interface ValueSink<T> {
}
