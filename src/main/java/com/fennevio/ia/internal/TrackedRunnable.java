package com.fennevio.ia.internal;

import java.util.concurrent.Executors;

/** Runs a task and completes its TaskTracker handle, with the task's exception if it throws one (as getShowDividers does). */
public final class TrackedRunnable implements Runnable {
    private final getShowDividers call;

    public TrackedRunnable(Runnable task, TaskTracker.Handle handle) {
        this.call = new getShowDividers(Executors.callable(task), handle);
    }

    @Override
    public void run() {
        call.call();
    }
}
