package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

/**
 * Posted by CallbackDispatcher for a successful task: hands the task's result to the dispatcher's
 * listener, if it is still set, under the dispatcher's lock.
 */
final class SuccessCallbackRunnable implements Runnable {
    private final CallbackDispatcher dispatcher;
    private final Task task;

    SuccessCallbackRunnable(CallbackDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CallbackDispatcher.lockOf(this.dispatcher)) {
            if (CallbackDispatcher.callbackOf(this.dispatcher) != null) {
                CallbackDispatcher.callbackOf(this.dispatcher).onSuccess(this.task.getResult());
            }
        }
    }
}
