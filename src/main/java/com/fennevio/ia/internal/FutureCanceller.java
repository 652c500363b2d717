/*
 * Cancel handler that cancels the scheduled future when signalled, without interrupting the future
 * if it is already running.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements CancelHandler {
    private ScheduledFuture<?> future;

    @Override
    public final void onCancel(CancelSignal signal) {
        this.future.cancel(false);
    }

    public FutureCanceller(ScheduledFuture<?> scheduledFuture) {
        this.future = scheduledFuture;
    }
}
