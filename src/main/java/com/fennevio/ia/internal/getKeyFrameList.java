package com.fennevio.ia.internal;

/** What MotionScene$Transition extends; it names no members. */
public interface getKeyFrameList {
}
