package com.fennevio.ia.internal;

/** The state of a ValueVisitor; it names no members. */
public interface ValueState {
}
