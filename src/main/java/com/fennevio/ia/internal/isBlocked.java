package com.fennevio.ia.internal;

/** What postponeEnterTransition.accept is handed; it names no members. */
public interface isBlocked<T> {
}
