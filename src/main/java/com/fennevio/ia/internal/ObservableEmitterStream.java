package com.fennevio.ia.internal;

/**
 * Joins observing and emitting in one type and adds no members.
 */
public interface ObservableEmitterStream<T> extends ObservableStream<T>, EmitterStream<T> {
}
