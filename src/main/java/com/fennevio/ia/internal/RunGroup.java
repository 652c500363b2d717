package com.fennevio.ia.internal;

/** A group of runs that a RunSource gives for an item; it names no members. */
public interface RunGroup<T> {
}
