/*
 * Wraps a CompletionHandler so that it runs at most once, however many calls or threads reach
 * invoke.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class InvokeOnceHandler extends CompletionHandlerBase {
    private static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
    private volatile int _invoked$volatile;
    private final CompletionHandler handler;

    public InvokeOnceHandler(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void invoke(Throwable cause) {
        // The atomic switch of the flag from 0 to 1 lets only the first caller through. Any later
        // or racing call sees 1 and returns without forwarding its cause.
        if (invokedUpdater.compareAndSet(this, 0, 1))
            this.handler.invoke(cause);
    }
}
