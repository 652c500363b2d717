/*
 * Loads the saved tracking flag from the shared preference store, creating that store on first
 * use.
 */
package com.fennevio.ia.internal;

import android.content.Context;

public final class TrackingState {

    boolean trackingState = true;

    TrackingState(Context context) {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(context);
        }
        // Overwrites the true initializer; an absent key yields false.
        this.trackingState = PreferenceStore.instance.preferences.getBoolean("bnc_tracking_state", false);
    }
}
