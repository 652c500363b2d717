package com.fennevio.ia.internal;

/**
 * Returns, for a throwable type, a transform from one throwable to another.
 */
public abstract class CopierLookup {
    public abstract Transform<Throwable, Throwable> getCopier(Class<? extends Throwable> type);
}
