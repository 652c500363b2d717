/*
 * buildClientLegacy casts obj to setVisibility, reads dismissPopupMenus.progress and then throws,
 * so it never returns a client.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Looper;

final class postShowOverflowMenu extends WindowCallbackWrapper.write {
    @Override
    public final WindowCallbackWrapper.createOnBackEvent buildClientLegacy(Context context, Looper looper, ActionMenuItemViewPopupCallback callback, Object obj, dispatchTrackballEvent.read eventCallback, dispatchTrackballEvent.Api34Impl eventHandler) {
        // If obj is not a setVisibility, a ClassCastException is thrown here first.
        setVisibility value = (setVisibility) obj;
        int progress = dismissPopupMenus.progress;
        throw null;
    }
}
