/*
 * Forwards task completion to an executor. onComplete checks under the lock that a listener is
 * still set and, if so, hands the executor a NotifyCompletionRunnable built from this dispatcher
 * and the task.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ExecutorDispatcher implements TaskCallback {
	private final Executor executor;
	private final Object lock;
	@javax.annotation.Nullable
	private OnCompleteListener listener;

    public ExecutorDispatcher(Executor executor, OnCompleteListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized(this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new NotifyCompletionRunnable(this, task));
    }

    /**
     * These static accessors let other code in the package reach the lock and the current
     * listener.
     */
    static Object getLock(ExecutorDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnCompleteListener getListener(ExecutorDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
