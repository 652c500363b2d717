/*
 * Wraps a stored task and tracker handle in a TrackedRunnable and submits it to the owner's
 * executor.
 */
package com.fennevio.ia.internal;

public final class DispatchToExecutorTask implements Runnable {
    private TaskExecutorHolder owner;
    private Runnable task;
    private TaskTracker.Handle handle;

    // Hands the task, wrapped together with its handle, to the owner's executor.
    @Override
    public final void run() {
        TaskExecutorHolder owner = this.owner;
        Runnable runnable = task;
        TaskTracker.Handle trackerHandle = handle;
        // The task itself runs wherever the executor schedules it; this call only submits it and
        // does not wait.
        owner.executor.execute(new TrackedRunnable(runnable, trackerHandle));
    }

    public DispatchToExecutorTask(TaskExecutorHolder owner, Runnable runnable, TaskTracker.Handle trackerHandle) {
        this.owner = owner;
        task = runnable;
        handle = trackerHandle;
    }
}
