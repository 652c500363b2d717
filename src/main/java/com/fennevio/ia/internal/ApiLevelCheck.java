/*
 * Reports whether the device runs Android SDK level 33 or later.
 */
package com.fennevio.ia.internal;

import android.os.Build;

final class ApiLevelCheck {
    static boolean isAtLeastApi33() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
