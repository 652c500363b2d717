package com.fennevio.ia.internal;

/**
 * Hands a command whose delay is up to its executor and reports the outcome to the waiting
 * future: resolved when the command returns, rejected with what it throws.
 */
final class ResolvingTask implements Runnable {
    private final SchedulingExecutor executor;
    private final Runnable command;
    private final ScheduledResolvableFuture.Resolver<Object> future;

    ResolvingTask(SchedulingExecutor executor, Runnable command, ScheduledResolvableFuture.Resolver<Object> future) {
        this.executor = executor;
        this.command = command;
        this.future = future;
    }

    @Override
    public void run() {
        executor.execute(() -> {
            try {
                command.run();
                future.resolve(null);
            } catch (Throwable failure) {
                future.reject(failure);
            }
        });
    }
}
