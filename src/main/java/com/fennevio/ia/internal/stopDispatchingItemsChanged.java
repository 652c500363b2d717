/*
 * Holds one public Cursor field; the public constructor ignores its argument and leaves cursor
 * null.
 */
package com.fennevio.ia.internal;

import android.database.Cursor;

public final class stopDispatchingItemsChanged {
    public Cursor cursor;

    private stopDispatchingItemsChanged() {
    }

    public stopDispatchingItemsChanged(setQwertyMode mode) {
        this();
    }
}
