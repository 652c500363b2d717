/*
 * Adapts a Future to a coroutine DisposableHandle, so that disposing the handle cancels the
 * future.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.Future;
import kotlinx.coroutines.DisposableHandle;

final class DisposableFutureHandle implements DisposableHandle {
    private final Future<?> future;

    public DisposableFutureHandle(Future<?> future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // Passing false does not interrupt a task that is already running. It only stops a pending
        // one from starting.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisposableFutureHandle[");
        sb.append(this.future);
        sb.append(']');
        String text = sb.toString();
        return text;
    }
}
