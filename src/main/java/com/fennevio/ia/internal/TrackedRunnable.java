package com.fennevio.ia.internal;

import java.util.concurrent.Executors;

/** Runs a task and completes its TaskTracker handle, with the task's exception if it throws one (as TrackedCallable does). */
public final class TrackedRunnable implements Runnable {
    private final TrackedCallable call;

    public TrackedRunnable(Runnable task, TaskTracker.Handle handle) {
        this.call = new TrackedCallable(Executors.callable(task), handle);
    }

    @Override
    public void run() {
        call.call();
    }
}
