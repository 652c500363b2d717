/*
 * Fold step that detects copyable thread context elements: starting from FALSE, the accumulator
 * turns true at the first CopyableThreadContextElement and stays true for every later element, so
 * the fold tells whether any exists.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class CoroutineContextSupport$HasCopyable extends Lambda implements Function2 {
    public static final CoroutineContextSupport$HasCopyable INSTANCE = new CoroutineContextSupport$HasCopyable();

    CoroutineContextSupport$HasCopyable() {
        super(2);
    }

    @Override
    public final Object invoke(Object accumulated, Object item) {
        boolean found = (Boolean) accumulated;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        return found || element instanceof CopyableThreadContextElement;
    }
}
