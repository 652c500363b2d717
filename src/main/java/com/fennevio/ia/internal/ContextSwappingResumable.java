package com.fennevio.ia.internal;

public final class ContextSwappingResumable<T> implements Resumable<T>, CallerFrame {
    private final Resumable<T> delegate;
    private final ExecutionContext context;

    public ContextSwappingResumable(Resumable<? super T> delegate, ExecutionContext context) {
        // The unchecked cast holds because results only flow into the delegate, which accepts any
        // supertype of T.
        this.delegate = (Resumable<T>)delegate;
        this.context = context;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        // This wrapper has no stack frame of its own.
        return null;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final ExecutionContext getContext() {
        return this.context;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Resumable delegate = this.delegate;
        CallerFrame frame = delegate instanceof CallerFrame ? (CallerFrame)delegate : null;
        return frame;
    }
}
