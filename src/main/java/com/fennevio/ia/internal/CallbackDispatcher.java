/*
 * Hands a successful task result to a success listener on a given executor. onComplete ignores
 * unsuccessful tasks, checks under the lock that a listener is still set, then queues a
 * SuccessCallbackRunnable. The static accessors give package code the lock and the listener field.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class CallbackDispatcher implements TaskCallback {
    @javax.annotation.Nullable
    private OnSuccessListener callback;
    private final Object lock = new Object();
    private final Executor executor;

    public CallbackDispatcher(Executor executor, OnSuccessListener onCallback) {
        this.executor = executor;
        this.callback = onCallback;
    }

    @Override // com.fennevio.ia.internal.TaskCallback
    public final void onComplete(Task nextCmd) {
        // Failed or cancelled tasks never reach the executor.
        if (nextCmd.isSuccessful()) {
            synchronized (this.lock) {
                if (this.callback == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessCallbackRunnable(this, nextCmd));
        }
    }

    static Object lockOf(CallbackDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnSuccessListener callbackOf(CallbackDispatcher dispatcher) {
        return dispatcher.callback;
    }
}
