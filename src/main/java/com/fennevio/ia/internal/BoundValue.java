package com.fennevio.ia.internal;

/** The value a TypedBinding binds; it names no members. */
public interface BoundValue<T> {
}
