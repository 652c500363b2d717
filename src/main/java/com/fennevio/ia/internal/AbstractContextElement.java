/*
 * Base for a coroutine context element that stores a single key and acts as a one-entry context.
 * Lookups and removals compare the requested key with that stored key, and fold applies the
 * operation once to this element. Subclasses only pass their key to the constructor, and plus
 * combines contexts through the interface's default implementation.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class AbstractContextElement
implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "");
        return (R)operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> requestedKey) {
        Intrinsics.checkNotNullParameter(requestedKey, "");
        AbstractContextElement element;
        // The keys are compared with equals, so a matching key returns this element and any other
        // key returns null.
        if (Intrinsics.areEqual(this.getKey(), requestedKey)) {
            Intrinsics.checkNotNull(this, "");
            element = this;
        } else {
            element = null;
        }
        return (E)element;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> removedKey) {
        Intrinsics.checkNotNullParameter(removedKey, "");
        // Removing its own key leaves the empty context, and removing any other key leaves this
        // element unchanged.
        return (CoroutineContext)(Intrinsics.areEqual(this.getKey(), removedKey) ? (Object)EmptyCoroutineContext.INSTANCE : this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "");
        CoroutineContext self = (CoroutineContext)this;
        Intrinsics.checkNotNullParameter(context, "");
        return CoroutineContext.DefaultImpls.plus(self, context);
    }

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "");
        this.key = key;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }
}
