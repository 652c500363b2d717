package com.fennevio.ia.internal;

import java.util.concurrent.Executor;

/**
 * Forwards successful task completions to the listener on the given executor. Unsuccessful ones
 * are ignored.
 */
final class CallbackDispatcher implements CompletionListener {
    @javax.annotation.Nullable
    private SuccessListener callback;
    private final Object lock = new Object();
    private final Executor executor;

    public CallbackDispatcher(Executor executor, SuccessListener onCallback) {
        this.executor = executor;
        this.callback = onCallback;
    }

    @Override // com.fennevio.ia.internal.CompletionListener
    public final void onComplete(Task nextCmd) {
        if (nextCmd.isSuccessful()) {
            // A cleared callback skips scheduling. The runnable reads the callback again through
            // callbackOf.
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

    static SuccessListener callbackOf(CallbackDispatcher dispatcher) {
        return dispatcher.callback;
    }
}
