package com.fennevio.ia.internal;

/** The service of a ValueVisitor; it names no members. */
public interface ValueService<T> {
}
