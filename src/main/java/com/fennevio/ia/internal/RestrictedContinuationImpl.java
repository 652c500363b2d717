package com.fennevio.ia.internal;

public abstract class RestrictedContinuationImpl extends ContinuationImpl {
    @Override
    public CoroutineContext getContext() {
        // Always the empty context, matching the check in the constructor.
        return (CoroutineContext) EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedContinuationImpl(Continuation<Object> continuation) {
        super(continuation);
        // A null parent is allowed; a parent with any other context is rejected at construction.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
