package com.fennevio.ia.internal;

import java.util.concurrent.Callable;

public final class SubmitToExecutorTask implements Callable
{
    private TaskExecutorHolder owner;
    private Callable task;
    private TaskTracker.Handle options;

    public SubmitToExecutorTask(final TaskExecutorHolder owner, final Callable task, final TaskTracker.Handle options) {
        this.owner = owner;
        this.task = task;
        this.options = options;
    }

    /**
     * Does not run task directly; wraps task with options and returns what
     * owner.executor.submit gives back.
     */
    @Override
    public final Object call() {
        return this.owner.executor.submit(new TrackedCallable(this.task, this.options));
    }
}
