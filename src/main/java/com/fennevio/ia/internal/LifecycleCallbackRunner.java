/*
 * Runnable that replays lifecycle steps on one callback. It reads the host's state number through
 * static accessors on LifecycleCallbackHost and invokes each step whose threshold that number
 * meets, lowest first, so a higher state also runs every earlier step.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

// Brings a callback up to the lifecycle state its host has already reached.
final class LifecycleCallbackRunner implements Runnable {
    final LifecycleCallbackHost owner;
    final LifecycleCallback callback;
    final String key;

    LifecycleCallbackRunner(LifecycleCallbackHost owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // State is re-read before every step. With state 3, EL_, write and IconCompatParcelizer
        // run; with 0 or below, nothing runs.
        if (LifecycleCallbackHost.getLifecycleState(this.owner) > 0) {
            // Passes the bundle saved under key, or null when the host has no saved state.
            this.callback.EL_(LifecycleCallbackHost.getSavedState(this.owner) != null ? LifecycleCallbackHost.getSavedState(this.owner).getBundle(this.key) : null);
        }
        if (LifecycleCallbackHost.getLifecycleState(this.owner) >= 2) {
            this.callback.write();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.owner) >= 3) {
            this.callback.IconCompatParcelizer();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.owner) >= 4) {
            this.callback.Api34Impl();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.owner) >= 5) {
            this.callback.RemoteActionCompatParcelizer();
        }
    }
}
