/*
 * A base continuation for coroutines with restricted suspension. It reports EmptyCoroutineContext
 * as its context and rejects, at construction, any completion continuation that carries a
 * different context.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    @Override
    public CoroutineContext getContext() {
        return (CoroutineContext) EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedContinuationImpl(Continuation<Object> continuation) {
        super(continuation);
        // A null completion is accepted. Any non-null completion must carry exactly the
        // EmptyCoroutineContext instance, compared by identity, or an IllegalArgumentException is
        // thrown.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
