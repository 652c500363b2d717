package com.fennevio.ia.internal;

/**
 * Singleton scope whose context is always the empty execution context.
 */
public final class CoroutineContextHolder implements ContextScope {
    public static final CoroutineContextHolder INSTANCE = new CoroutineContextHolder();

    private CoroutineContextHolder() {
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        return (ExecutionContext) EmptyExecutionContext.INSTANCE;
    }
}
