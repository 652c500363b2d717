/*
 * Keeps a single background Handler whose looper runs on a dedicated HandlerThread, created lazily
 * once the thread has been opened. The static instance, the open count and the handler field are
 * shared with code in this package, and every start goes through threadLock. startThread needs
 * openCount to be above zero first.
 */
package com.fennevio.ia.internal;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThread {
    static CameraThread instance;
    public Handler thread;
    HandlerThread handlerThread;
    int openCount = 0;
    public final Object threadLock = new Object();

    CameraThread() {
    }

    /**
     * Reuses an existing handler, so repeated calls start no second thread. Throws
     * IllegalStateException if the handler is null and openCount is zero or negative.
     */
    public final void startThread() {
        synchronized (this.threadLock) {
            if (this.thread == null) {
                if (this.openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                this.handlerThread = new HandlerThread("CameraThread");
                this.handlerThread.start();
                this.thread = new Handler(this.handlerThread.getLooper());
            }
        }
    }
}
