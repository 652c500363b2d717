/*
 * Runs one step of a task chain. It takes the finished source task's value and hands it to the
 * continuation obtained from the listener. If that step returns a new task, the same listener is
 * registered for the new task's success, failure and cancellation on the default callback
 * executor. Errors from reading the value or running the continuation go to the listener instead
 * of propagating.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.CancellationException;

final class ContinuationRunnable implements Runnable {
    final ContinuationListener listener;
    final PendingTask sourceTask;

    @Override // java.lang.Runnable
    public final void run() {
        PendingTask nextTask;
        try {
            nextTask = ContinuationListener.continuationOf(this.listener).proceed(this.sourceTask.value());
        } catch (TaskExecutionException e) {
            // The real error travels as the cause; it is unwrapped when it is an Exception,
            // otherwise the wrapper itself is reported.
            if (e.getCause() instanceof Exception) {
                this.listener.onFailure((Exception) e.getCause());
                return;
            }
            this.listener.onFailure(e);
            return;
        } catch (CancellationException unused) {
            this.listener.onCanceled();
            return;
        } catch (Exception e2) {
            this.listener.onFailure(e2);
            return;
        }
        // A continuation must return a task; null becomes a failure here instead of failing later
        // when listeners are attached.
        if (nextTask == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        nextTask.addSuccessListener(CallbackExecutors.Holder.DEFAULT, this.listener);
        // The listener must also implement FailureListener and CancelListener, or these casts
        // throw ClassCastException.
        nextTask.addFailureListener(CallbackExecutors.Holder.DEFAULT, (FailureListener) this.listener);
        nextTask.addCancelListener(CallbackExecutors.Holder.DEFAULT, (CancelListener) this.listener);
    }

    ContinuationRunnable(ContinuationListener listener, PendingTask sourceTask) {
        this.listener = listener;
        this.sourceTask = sourceTask;
    }
}
