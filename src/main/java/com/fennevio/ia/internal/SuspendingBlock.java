/*
 * Holds the continuation state for SuspendingOperation.run: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters run with this frame as its last argument.
 */
package com.fennevio.ia.internal;

public final class SuspendingBlock<T> extends ContinuationBase
{
    @Override
    public final Object invokeSuspend(Object $result) throws Throwable
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SuspendingOperation.INSTANCE.run(null, null, null, this);
    }

    public int label;

    public Object data;

    public Object result;

    public SuspendingBlock(ResumeHandle<? super SuspendingBlock> completion)
    {
        super(completion);
    }
}
