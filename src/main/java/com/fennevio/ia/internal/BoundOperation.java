package com.fennevio.ia.internal;

/** What an OperationFactory creates; it names no members. */
public interface BoundOperation<T> {
}
