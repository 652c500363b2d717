package com.fennevio.ia.internal;

/**
 * Told by {@link ActivationStateReceiver} how the push id request ended ("updatePushIDComplete"
 * broadcast, state "finished" or "error").
 */
public interface ActivationListener {
    void onActivationFinished();

    void onActivationError();
}
