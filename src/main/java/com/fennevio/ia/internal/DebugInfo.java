package com.fennevio.ia.internal;

import android.os.Build;
import android.text.TextUtils;

/**
 * The debug screen's text: the device and the system the app runs on, one HTML line each.
 */
public final class DebugInfo {
    private DebugInfo() {
    }

    public static String buildHtml() {
        return line("Device", Build.MANUFACTURER + " " + Build.MODEL)
                + line("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
                + line("Build", Build.FINGERPRINT);
    }

    private static String line(String label, String value) {
        return "<b>" + label + "</b>: " + TextUtils.htmlEncode(value) + "<br/>";
    }
}
