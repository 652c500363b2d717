package com.fennevio.ia.internal;

import java.util.concurrent.Callable;

public final class isInOverlayMode implements Runnable
{
    final Callable callable;
    final onNestedFling fling;

    public isInOverlayMode(final onNestedFling fling, final Callable callable) {
        this.fling = fling;
        this.callable = callable;
    }

    @Override
    public final void run() {
        // Failures from call, or from handing on its result, go to read; other Throwables are
        // first wrapped in RuntimeException.
        try {
            this.fling.IconCompatParcelizer(this.callable.call());
        }
        catch (Exception ex) {
            this.fling.read(ex);
        }
        catch (Throwable t) {
            this.fling.read(new RuntimeException(t));
        }
    }
}
