package com.fennevio.ia.internal;

import java.util.concurrent.Executor;

final class LockedCallbackRunner implements TaskCompletionListener {
    private final Object lock = new Object();
    private final Executor executor;
    @javax.annotation.Nullable
    private TaskCallback callback;

    @Override
    public final void onComplete(ResultTask task) {
        // Tasks that are not done are ignored.
        if (task.isDone()) {
            synchronized (this.lock) {
                // The lock covers only the null check; execute runs outside it, so the executor is
                // never called while holding the lock.
                if (this.callback == null) {
                    return;
                }
            }
            this.executor.execute(new NotifyCallbackTask(this));
        }
    }

    static Object getLock(LockedCallbackRunner runner) {
        return runner.lock;
    }

    static TaskCallback getCallback(LockedCallbackRunner runner) {
        return runner.callback;
    }

    public LockedCallbackRunner(Executor executor, TaskCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
