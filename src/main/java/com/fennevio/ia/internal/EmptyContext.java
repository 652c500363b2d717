/*
 * Kotlin coroutine context with no elements, exposed as one shared instance. get finds nothing,
 * fold hands back the starting value untouched, plus returns the other context, and minusKey
 * returns this same object.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    /**
     * Java serialization calls this after reading, so a deserialized copy is replaced by INSTANCE.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // The null check runs before the key is ignored, so a null key still fails at once.
        Intrinsics.checkNotNullParameter(key, "");
        return (CoroutineContext) this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "");
        return context;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "");
        return null;
    }

    @Override
    public final <R> R fold(R acc,
            Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "");
        return acc;
    }

    @Override
    public final int hashCode() {
        // Every call returns 0. Equality stays identity-based, since equals is not overridden.
        return 0;
    }
}
