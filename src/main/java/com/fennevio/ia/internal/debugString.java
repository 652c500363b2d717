package com.fennevio.ia.internal;

/** What MotionScene$Transition.read gives; it names no members. */
public interface debugString {
}
