package com.fennevio.ia.internal;

/** The text of a ValueVisitor; it names no members. */
public interface TextValue {
}
