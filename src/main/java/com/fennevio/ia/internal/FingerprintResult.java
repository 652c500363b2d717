package com.fennevio.ia.internal;

/**
 * Result of turning biometric unlock on or off for a service (BioEnabler, for
 * MotionLayoutTransitionListener; call sites also name it BioResponse and SessionResult).
 */
public final class FingerprintResult extends TransitionBase {
    private boolean bioEnabled;

    public void setBioEnabled(boolean bioEnabled) {
        this.bioEnabled = bioEnabled;
    }

    // BioEnabler's entry for the remaining tries (its keys add up to 1; they pick no other route).
    static Object applyRemainingTries(Object[] args, int key, int salt, int hash) {
        ((FingerprintResult) args[0]).setRemainingTries((Integer) args[1]);
        return null;
    }
}
