/*
 * The continuation frame for a suspend call into SuspendTarget.INSTANCE.write. On resume it saves
 * the result, sets the sign bit of label, and calls write again with itself as the handle.
 */
package com.fennevio.ia.internal;

public final class SuspendFrame<T> extends ResumeStep {
    public Object savedValue;
    public Object result;
    public int label;
    public Object savedState;

    public SuspendFrame(ResumeHandle<? super SuspendFrame> continuation) {
        super((ResumeHandle) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendTarget.INSTANCE.write(null, null, (ResumeHandle) this);
    }
}
