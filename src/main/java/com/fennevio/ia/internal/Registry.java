package com.fennevio.ia.internal;

/** A registry of T (ItemRegistry). */
public interface Registry<T> {
}
