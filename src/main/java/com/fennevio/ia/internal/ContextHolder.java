package com.fennevio.ia.internal;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The context of the dialog the user last answered, kept weakly so a closed screen is not held.
 */
public final class ContextHolder {
    private static WeakReference<Context> current = new WeakReference<>(null);

    private ContextHolder() {
    }

    public static void update(Context context) {
        current = new WeakReference<>(context);
    }
}
