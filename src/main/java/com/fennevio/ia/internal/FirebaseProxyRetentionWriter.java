/*
 * Writes a fixed boolean, chosen at construction, to the proxy_retention key in shared preferences
 * each time a task result arrives, ignoring the result itself.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirebaseProxyRetentionWriter implements TaskResultListener {
    private Context context;
    private boolean enabled;

    @Override
    public final void onResult(Object obj) {
        Context context = this.context;
        boolean z = enabled;
        // The given context is used only when getApplicationContext returns null.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.messaging", 0).edit();
        edit.putBoolean("proxy_retention", z);
        // apply writes asynchronously, so onResult returns before the value reaches disk.
        edit.apply();
    }

    public FirebaseProxyRetentionWriter(Context context, boolean z) {
        this.context = context;
        this.enabled = z;
    }
}
