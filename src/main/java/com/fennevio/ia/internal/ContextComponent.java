package com.fennevio.ia.internal;

import android.content.Context;

/** The shared component TaskHandle.Companion makes once, over the application context. */
public class ContextComponent {
    final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
