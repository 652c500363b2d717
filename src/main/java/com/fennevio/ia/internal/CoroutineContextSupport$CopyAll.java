/*
 * Fold step that rebuilds a coroutine context element by element. It adds each element to the
 * accumulated context but puts copyForChild() in place of any CopyableThreadContextElement, so the
 * result holds child copies instead of the originals.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;

final class CoroutineContextSupport$CopyAll extends Lambda implements Function2 {
    public static final CoroutineContextSupport$CopyAll INSTANCE = new CoroutineContextSupport$CopyAll();

    CoroutineContextSupport$CopyAll() {
        super(2);
    }

    @Override
    public final Object invoke(Object accumulated, Object item) {
        CoroutineContext context = (CoroutineContext) accumulated;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        return element instanceof CopyableThreadContextElement ? context.plus((CoroutineContext) ((CopyableThreadContextElement) element).copyForChild()) : context.plus((CoroutineContext) element);
    }
}
