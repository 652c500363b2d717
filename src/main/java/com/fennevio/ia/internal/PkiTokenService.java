package com.fennevio.ia.internal;

import android.content.Context;

/**
 * The key service plugins reach under the name "pkiToken"; it holds the application context
 * their keys are stored with.
 */
public class PkiTokenService {

    /**
     * Why a plugin stopped running a script.
     */
    public enum Reason {
        UNSUPPORTED_DEVICE,
        CANCEL
    }

    public final Context context;

    public PkiTokenService(Context context) {
        this.context = context;
    }

    /**
     * The value, or the default when the value is null or blank.
     */
    public static String valueOrDefault(String defaultValue, String value) {
        return (value == null || value.trim().length() == 0) ? defaultValue : value;
    }
}
