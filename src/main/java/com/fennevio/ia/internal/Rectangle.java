/*
 * Holds a static pending release callback and a lock flag, plus the callback interface.
 */
package com.fennevio.ia.internal;

public final class Rectangle extends StoreReferrer {

    static ReleaseCallback pendingCallback;
    static boolean       fetchLocked;

    interface ReleaseCallback {
        void onRelease();
    }
}
