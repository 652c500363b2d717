package com.fennevio.ia.internal;

/** Stand-in (Play services tasks): the producer side of a pending result. */
public final class ResultSource<T> {
    public final PendingResultImpl<T> pending = new PendingResultImpl<>();
}
