package com.fennevio.ia.internal;

import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the answer to the notification permission request back to the Home screen.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    private final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        MainActivity.onPermissionResult(activity, granted);
    }
}
