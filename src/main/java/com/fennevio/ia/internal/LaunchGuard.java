package com.fennevio.ia.internal;

import android.app.Activity;

/**
 * Whether a screen may still start another one: not once it is finishing or destroyed.
 */
public final class LaunchGuard {
    private LaunchGuard() {
    }

    public static boolean isAllowed(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
