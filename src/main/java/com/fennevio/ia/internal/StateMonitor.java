package com.fennevio.ia.internal;

/** Holds the Listener type that is told when a monitored state changes. */
public interface StateMonitor {
    /** Told the new state (StateChangeForwarder posts it to an input retriever's handler). */
    interface Listener {
        void onStateChanged(boolean state);
    }
}
