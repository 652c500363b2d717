package com.fennevio.ia.internal;

/** What MotionScene$Transition.read is handed; it names no members. */
public interface getStagger {
}
