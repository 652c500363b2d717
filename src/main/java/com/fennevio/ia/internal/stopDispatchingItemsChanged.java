package com.fennevio.ia.internal;

import android.database.Cursor;

public final class stopDispatchingItemsChanged {
    public Cursor IconCompatParcelizer;

    private stopDispatchingItemsChanged() {
    }

    /**
     * The mode argument is not used; the cursor field starts out null.
     */
    public stopDispatchingItemsChanged(setQwertyMode mode) {
        this();
    }
}
