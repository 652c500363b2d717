package com.fennevio.ia.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class MenuItemWrapperICS extends ContextCompat {

    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // When isAtLeastU holds, the overload with an explicit flag is used; otherwise the
        // two-argument overload is used.
        if (SdkLevel.isAtLeastU()) {
            // Flag 2 registers the receiver as exported.
            return context.registerReceiver(receiver, filter, !SdkLevel.isAtLeastU() ? 0 : 2);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
