package com.fennevio.ia.internal;

/** Runs a task, then marks its TaskTracker handle done (also when the task throws). */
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
        } finally {
            if (handle != null) {
                handle.done = true;
            }
        }
    }
}
