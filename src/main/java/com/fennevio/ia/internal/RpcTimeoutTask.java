/*
 * When run, fails the held task with an IOException whose message is TIMEOUT.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.util.Log;

import java.io.IOException;

public final class RpcTimeoutTask implements Runnable {
    public final TaskCompletionSource callback;

    @Override
    public final void run() {
        IOException exception = new IOException("TIMEOUT");
        // trySetException returns false once the task has already completed, so the warning is
        // logged only when the timeout actually ends the task.
        if (callback.trySetException(exception)) {
            Log.w("Rpc", "No response");
        }
    }

    public RpcTimeoutTask(TaskCompletionSource dummy) {
        this.callback = dummy;
    }
}
