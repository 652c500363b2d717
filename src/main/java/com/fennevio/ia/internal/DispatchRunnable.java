/*
 * Bridges a finished PendingTask to a continuation held by a ContinuationListener, settling the
 * listener's result exactly one way: cancel, exception or value. Callers typically submit it to an
 * executor after the task completes.
 */
package com.fennevio.ia.internal;

// Runs the continuation on the finished task and forwards its outcome.
final class DispatchRunnable implements Runnable {
    final ContinuationListener dispatcher;
    final PendingTask task;

    DispatchRunnable(ContinuationListener listener, PendingTask pendingTask) {
        this.dispatcher = listener;
        this.task = pendingTask;
    }

    @Override
    public final void run() {
        // A canceled task skips the continuation entirely, so then() is never called and the
        // result is canceled instead.
        if (this.task.isCanceled()) {
            ContinuationListener.resultOf(this.dispatcher).cancel();
            return;
        }
        Object result;
        try {
            result = ContinuationListener.continuationOf(this.dispatcher).then(this.task);
        } catch (ContinuationException e) {
            // Wrapped checked failures are unwrapped so callers see the real Exception, while a
            // null or non-Exception cause (for example an Error) keeps the wrapper itself.
            if (e.getCause() instanceof Exception) {
                ContinuationListener.resultOf(this.dispatcher).setException((Exception) e.getCause());
                return;
            } else {
                ContinuationListener.resultOf(this.dispatcher).setException(e);
                return;
            }
        } catch (Exception e2) {
            ContinuationListener.resultOf(this.dispatcher).setException(e2);
            return;
        }
        ContinuationListener.resultOf(this.dispatcher).setResult(result);
    }
}
