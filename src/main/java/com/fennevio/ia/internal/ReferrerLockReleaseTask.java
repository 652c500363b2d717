/*
 * A timer task that logs the lock release when logging is on, then runs the callback stored in
 * Rectangle.pendingCallback and clears it, so a stored callback fires once.
 */
package com.fennevio.ia.internal;

import android.text.TextUtils;
import android.util.Log;

import java.util.TimerTask;

final class ReferrerLockReleaseTask extends TimerTask {
    @Override
    public final void run()
    {
        if (LogSettings.loggingEnabled) {
            if (!TextUtils.isEmpty("Huawei Store Referrer fetch lock released by timer")) {
                Log.i("BranchSDK", "Huawei Store Referrer fetch lock released by timer");
            }
        }
        // Copying the static field to a local makes the null check and the call use the same
        // reference.
        Rectangle.ReleaseCallback callback = Rectangle.pendingCallback;
        if (callback != null) {
            callback.onRelease();
            // The field is cleared only after onRelease returns, so if the callback throws, it
            // stays set.
            Rectangle.pendingCallback = null;
        }
    }
}
