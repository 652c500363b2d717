package com.fennevio.ia.internal;

/** Thrown by MotionScene$Transition.read when it cannot read. */
public class lookUpConstraintName extends Exception {
}
