/*
 * Runnable that, while holding the owner dispatcher's lock, passes the completed task to that
 * dispatcher's listener if one is set.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

final class NotifyCompletionRunnable implements Runnable {
    final Task container;
    final ExecutorDispatcher owner;

    NotifyCompletionRunnable(final ExecutorDispatcher owner, final Task container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void run() {
        synchronized (ExecutorDispatcher.getLock(this.owner)) {
            // The check and the call both happen inside the lock, so other code holding that lock
            // cannot clear the listener between them.
            if (ExecutorDispatcher.getListener(this.owner) != null) {
                ExecutorDispatcher.getListener(this.owner).onComplete(this.container);
            }
        }
    }
}
