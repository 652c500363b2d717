package com.fennevio.ia.internal;

import android.content.Context;

/**
 * Finds resources through the context it is made with.
 */
public class ContextResourceHelper implements ResourceHelper {
    public final Context context;

    public ContextResourceHelper(Context context) {
        this.context = context;
    }
}
