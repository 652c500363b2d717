package com.fennevio.ia.internal;

/** One of the two types ObservableEmitterStream extends; it names no members. */
public interface ObservableStream<T> {
}
