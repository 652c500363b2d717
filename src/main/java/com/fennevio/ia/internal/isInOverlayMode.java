package com.fennevio.ia.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class isInOverlayMode implements Runnable
{
    final Callable callable;
    final TaskCompletionSource fling;

    public isInOverlayMode(final TaskCompletionSource fling, final Callable callable) {
        this.fling = fling;
        this.callable = callable;
    }

    @Override
    public final void run() {
        // Failures from call, or from handing on its result, go to setException; other Throwables are
        // first wrapped in RuntimeException.
        try {
            this.fling.setResult(this.callable.call());
        }
        catch (Exception ex) {
            this.fling.setException(ex);
        }
        catch (Throwable t) {
            this.fling.setException(new RuntimeException(t));
        }
    }
}
