/*
 * Runs a cancel listener on an executor when a task finishes canceled. The listener is read under
 * a private lock, and static accessors expose that lock and listener to the notification task
 * given this runner.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class LockedCallbackRunner implements TaskCallback {
    private final Object lock = new Object();
    private final Executor executor;
    @javax.annotation.Nullable
    private OnCanceledListener callback;

    @Override
    public final void onComplete(Task task) {
        // Tasks that were not canceled are ignored.
        if (task.isCanceled()) {
            // The null check happens under the lock so a listener cleared elsewhere is not
            // scheduled.
            synchronized (this.lock) {
                if (this.callback == null) {
                    return;
                }
            }
            // Dispatch happens after the lock is released, so the listener never runs while the
            // lock is held.
            this.executor.execute(new NotifyCallbackTask(this));
        }
    }

    static Object getLock(LockedCallbackRunner runner) {
        return runner.lock;
    }

    static OnCanceledListener getCallback(LockedCallbackRunner runner) {
        return runner.callback;
    }

    public LockedCallbackRunner(Executor executor, OnCanceledListener callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
