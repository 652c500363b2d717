package com.fennevio.ia.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.PlatformVersion;

public final class MenuItemWrapperICS extends ContextCompat {

    @Deprecated
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // When isAtLeastU holds, the overload with an explicit flag is used; otherwise the
        // two-argument overload is used.
        if (PlatformVersion.isAtLeastU()) {
            // Flag 2 registers the receiver as exported.
            return context.registerReceiver(receiver, filter, !PlatformVersion.isAtLeastU() ? 0 : 2);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
