package com.fennevio.ia.internal;

/**
 * Callback interface with a single method, onTimeout, which takes and returns nothing.
 */
public interface TransitionTimeout {
    void onTimeout();
}
