package com.fennevio.ia.internal;

import java.util.concurrent.Executor;

/**
 * Passes task completion to a listener, running it on the given executor rather than the
 * completing thread.
 */
final class ExecutorDispatcher implements TaskCallback {
	private final Executor executor;
	private final Object lock;
	@javax.annotation.Nullable
	private TaskListener listener;

    public ExecutorDispatcher(Executor executor, TaskListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // The listener is checked under the lock, and a null listener drops the completion.
        synchronized(this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new ListenerNotifier(this, task));
    }

    /**
     * Static accessors expose the lock and listener to other classes in the package.
     */
    static Object getLock(ExecutorDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static TaskListener getListener(ExecutorDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
