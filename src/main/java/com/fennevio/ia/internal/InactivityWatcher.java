package com.fennevio.ia.internal;

import android.app.Activity;

/**
 * Watches an activity for inactivity; InactivityTimeout finishes it when the time is up.
 */
public final class InactivityWatcher {
    static final String TAG = InactivityWatcher.class.getSimpleName();
    final Activity activity;

    public InactivityWatcher(Activity activity) {
        this.activity = activity;
    }
}
