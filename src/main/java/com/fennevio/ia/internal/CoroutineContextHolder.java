/*
 * A single shared CoroutineScope whose context is the empty coroutine context, so the scope adds
 * no Job, dispatcher or other element to coroutines started from it.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineContextHolder implements CoroutineScope {
    public static final CoroutineContextHolder INSTANCE = new CoroutineContextHolder();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private CoroutineContextHolder() {
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return (CoroutineContext) EmptyCoroutineContext.INSTANCE;
    }
}
