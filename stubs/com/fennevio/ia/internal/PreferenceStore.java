package com.fennevio.ia.internal;

import android.content.Context;

/**
 * Stand-in for the deep-link SDK's preference store, which can't be had here. The app hands it
 * its counter (a context and the value); the stand-in keeps the value in the SDK's own
 * preferences file.
 */
public final class PreferenceStore {
    public static final PreferenceStore shared = new PreferenceStore();

    private PreferenceStore() {
    }

    public Object dispatch(Object[] args, int key, int offset, int salt) {
        Context context = (Context) args[0];
        context.getSharedPreferences("deeplink_prefs", Context.MODE_PRIVATE).edit()
                .putInt("app_counter", ((Number) args[1]).intValue()).apply();
        return null;
    }
}
