package com.fennevio.ia.internal;

/** Runs a task and completes its TaskTracker handle, with the task's exception if it throws one. */
public final class TrackedRunnable implements Runnable {
    private final Runnable task;
    private final TaskTracker.Handle handle;

    public TrackedRunnable(Runnable task, TaskTracker.Handle handle) {
        this.task = task;
        this.handle = handle;
    }

    @Override
    public void run() {
        try {
            task.run();
            handle.complete(null, null);
        } catch (Exception e) {
            handle.complete(null, e);
        }
    }
}
