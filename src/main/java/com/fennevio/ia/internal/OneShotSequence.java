package com.fennevio.ia.internal;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands out a single iterator; a second iterator() call throws IllegalStateException.
 */
public final class OneShotSequence<T> implements ItemSequence<T> {
    private final AtomicReference<ItemSequence<T>> source;

    @SuppressWarnings("unchecked")
    public OneShotSequence(ItemSequence<? extends T> sequence) {
        NullChecks.checkParameter(sequence, "");
        this.source = new AtomicReference<>((ItemSequence<T>) sequence);
    }

    @Override
    public final Iterator<T> iterator() {
        // getAndSet makes the hand-out atomic, so two racing threads never both iterate.
        ItemSequence<T> andSet = this.source.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
