package com.fennevio.ia.internal;

import java.util.concurrent.Callable;

/** Calls a task and completes its TaskTracker handle with the result, or with the task's exception. */
public final class TrackedCallable implements Callable<Object> {
    private final Callable task;
    private final TaskTracker.Handle handle;

    public TrackedCallable(Callable task, TaskTracker.Handle handle) {
        this.task = task;
        this.handle = handle;
    }

    @Override
    public Object call() {
        try {
            Object result = task.call();
            handle.complete(result, null);
            return result;
        } catch (Exception e) {
            handle.complete(null, e);
            return null;
        }
    }
}
