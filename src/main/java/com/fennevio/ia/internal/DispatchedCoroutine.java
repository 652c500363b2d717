/*
 * Resumes a continuation while swapping per-thread context state in and out around the call. When
 * the continuation's context has no Dispatcher interceptor, the constructor saves the thread's
 * current context value in a thread-local. afterResume first restores that saved value, then
 * installs the continuation's own context around resumeWith. In finally it restores the previous
 * value unless clearThreadContext reports that the saved state was already taken.
 */
package com.fennevio.ia.internal;

public final class DispatchedCoroutine<T> extends ScopeTask<T> {
    final ThreadLocal<ValuePair<TaskContext, Object>> threadLocalState;
    volatile boolean threadLocalIsSet;

    public DispatchedCoroutine(TaskContext context, Resumable<? super T> continuation) {
        // The DirectResumeMarker element is added only when absent, so the context never carries
        // it twice.
        super(context.get((TaskContext.Key) DirectResumeMarker.INSTANCE) == null ? context.plus((TaskContext) DirectResumeMarker.INSTANCE) : context, continuation);
        this.threadLocalState = new ThreadLocal<>();
        if (continuation.getContext().get((TaskContext.Key) Interceptor.KEY) instanceof Dispatcher) {
            return;
        }
        // Calling update and then restore straight away captures the old value without leaving the
        // thread changed.
        Object oldValue = ThreadContextState.update(context, null);
        ThreadContextState.restore(context, oldValue);
        this.threadLocalIsSet = true;
        this.threadLocalState.set(new ValuePair<>(context, oldValue));
    }

    // Returns false when the saved thread context was already taken by this thread.
    public final boolean clearThreadContext() {
        boolean z = this.threadLocalIsSet && this.threadLocalState.get() == null;
        this.threadLocalState.remove();
        return !z;
    }

    @Override
    public final void afterResume(Object obj) {
        if (this.threadLocalIsSet) {
            ValuePair<TaskContext, Object> valuePair = this.threadLocalState.get();
            if (valuePair != null) {
                ThreadContextState.restore(valuePair.first, valuePair.second);
            }
            this.threadLocalState.remove();
        }
        Object result = ResultStates.recoverResult(obj, this.continuation);
        Resumable<T> continuation = this.continuation;
        TaskContext context = continuation.getContext();
        DispatchedCoroutine<?> completion = null;
        Object oldValue = ThreadContextState.update(context, null);
        // When update returns NO_ELEMENTS no completion is looked up, so the finally block always
        // restores.
        if (oldValue != ThreadContextState.NO_ELEMENTS) {
            completion = DirectCompletion.updateCompletion(continuation, context, oldValue);
        }
        try {
            this.continuation.resumeWith(result);
            UnitValue unitValue = UnitValue.INSTANCE;
        } finally {
            // A null completion always restores; otherwise the restore happens only when
            // clearThreadContext returns true.
            if (completion == null || completion.clearThreadContext()) {
                ThreadContextState.restore(context, oldValue);
            }
        }
    }
}
