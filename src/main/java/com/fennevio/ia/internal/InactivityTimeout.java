/*
 * Runnable that, when run, logs an inactivity message and finishes the activity held by the given
 * watcher.
 */
package com.fennevio.ia.internal;

import android.util.Log;

public final class InactivityTimeout implements Runnable {
    private InactivityWatcher cache;

    @Override
    public final void run() {
        Log.d(InactivityWatcher.TAG, "Finishing due to inactivity");
        this.cache.activity.finish();
    }

    public InactivityTimeout(InactivityWatcher cache) {
        this.cache = cache;
    }
}
