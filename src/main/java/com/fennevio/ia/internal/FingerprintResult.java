package com.fennevio.ia.internal;

/**
 * Result of turning biometric unlock on or off for a service (MotionLayoutTransitionListener).
 */
public final class FingerprintResult extends TransitionBase {
}
