package com.fennevio.ia.internal;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the push id that the push registration service keeps in the default preferences
 * ("devicePushId"); empty until a token has been received.
 */
public final class PushIdStore {
    private static final PushIdStore INSTANCE = new PushIdStore();

    static {
        ClassRegistry.register(PushIdStore.class);
    }

    private PushIdStore() {
    }

    public static Object dispatch(Object[] args, int first, int second, int salt) {
        return INSTANCE;
    }

    public static String getPushId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("devicePushId", "");
    }
}
