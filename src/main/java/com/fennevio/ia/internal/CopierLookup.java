package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function1;

/**
 * Returns, for a throwable type, a transform from one throwable to another.
 */
public abstract class CopierLookup {
    public abstract Function1<Throwable, Throwable> getCopier(Class<? extends Throwable> type);
}
