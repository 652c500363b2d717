/*
 * Starts a worker thread and blocks the constructing thread until that worker has created a
 * Handler on the main looper, which callers read from the package-visible field. The worker then
 * runs its own looper.
 */
package com.fennevio.ia.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperThread implements Runnable {
    private Object lock = new Object();
    Handler handler = null;

    static {
        ClassRegistry.register(MainLooperThread.class);
    }

    public MainLooperThread() {
        synchronized (this.lock) {
            new Thread(this).start();
            // Block until the worker thread has created the handler
            while (this.handler == null) {
                try {
                    // wait releases the lock so run can set the handler; interrupts are ignored,
                    // so construction returns only once handler is non-null.
                    this.lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public final void run() {
        synchronized (this.lock) {
            Looper.prepare();
            this.handler = new Handler(Looper.getMainLooper());
            this.lock.notify();
        }
        // Blocks the worker thread in its own looper for as long as that looper runs.
        Looper.loop();
    }
}
