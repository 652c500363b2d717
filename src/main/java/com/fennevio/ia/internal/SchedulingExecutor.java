package com.fennevio.ia.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs commands on its executor; a delayed command waits on the shared scheduler first
 * (DelayedTaskStarter) and is then handed on by ResolvingTask.
 */
public final class SchedulingExecutor implements Executor {
    final ScheduledExecutorService scheduler;
    private final Executor executor;

    public SchedulingExecutor(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
