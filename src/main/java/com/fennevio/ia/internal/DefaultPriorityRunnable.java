package com.fennevio.ia.internal;

import android.os.Process;

/**
 * Runs the wrapped task at the default thread priority.
 */
public final class DefaultPriorityRunnable implements Runnable {

    private final Runnable target;

    @Override
    public final void run() {
        // This changes the calling thread, so the priority stays after run returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        target.run();
    }

    public DefaultPriorityRunnable(final Runnable target, final int priority) {
        this.target = target;
    }
}
