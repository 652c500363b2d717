/*
 * Continuation state for the suspending perform call in SuspendingTasks. On resume it stores the
 * delivered value, sets the sign bit, and calls perform again with itself so the call continues
 * from the saved fields.
 */
package com.fennevio.ia.internal;

public final class PerformContinuation<T> extends ContinuationBase {
    public int suspendBits;
    public Object spillSlot;
    public boolean isDone;
    public Object result;
    public Object savedArg1;
    public Object savedArg2;

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        this.result = obj;
        // sign bit marks the call as resuming
        this.suspendBits |= Integer.MIN_VALUE;
        return SuspendingTasks.INSTANCE.perform(null, null, false, (CoroutineContinuation) this);
    }

    public PerformContinuation(CoroutineContinuation<? super PerformContinuation> completion) {
        super(completion);
    }
}
