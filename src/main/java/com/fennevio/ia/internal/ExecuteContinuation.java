/*
 * Continuation frame for the suspending execute operation. It holds saved arguments, state and a
 * label; on resume it stores the result, marks the label and re-enters execute with itself as the
 * continuation.
 */
package com.fennevio.ia.internal;

public final class ExecuteContinuation<T> extends ContinuationStep {
    public int labelBits;
    public Object savedState;
    public Object arg1;
    public Object result;
    public Object arg0;

    public ExecuteContinuation(final Resumable<? super ExecuteContinuation> continuation) {
        super((Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) throws Throwable {
        this.result = result;
        // The sign bit tells the suspending call that it is being resumed.
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendOperations.INSTANCE.execute(null, null, (Resumable) this);
    }
}
