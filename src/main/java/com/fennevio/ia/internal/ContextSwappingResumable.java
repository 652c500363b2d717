/*
 * Continuation wrapper that passes each result unchanged to the wrapped continuation but reports
 * its own coroutine context. It exposes the wrapped continuation as its caller frame when that
 * continuation is itself a stack frame, and it supplies no stack trace element.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextSwappingResumable<T> implements Continuation<T>, CoroutineStackFrame {
    private final Continuation<T> delegate;
    private final CoroutineContext context;

    public ContextSwappingResumable(Continuation<? super T> delegate, CoroutineContext context) {
        this.delegate = (Continuation<T>)delegate;
        this.context = context;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        CoroutineStackFrame frame = delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
        return frame;
    }
}
