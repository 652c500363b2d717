package com.fennevio.ia.internal;

/**
 * Resume state for SuspendOperations.fetch. The public fields hold values kept across suspension.
 */
public final class FetchContinuation<T> extends ContinuationStep {
    public int labelBits;
    public Object result;
    public Object arg1;
    public Object arg0;

    public FetchContinuation(final Resumable<? super FetchContinuation> continuation) {
        super((Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) throws Throwable {
        this.result = result;
        // The sign bit tells the suspending call that it is being resumed.
        this.labelBits |= Integer.MIN_VALUE;
        // The argument is null here. fetch is re-entered with this object as its continuation.
        return SuspendOperations.INSTANCE.fetch(null, (Resumable) this);
    }
}
