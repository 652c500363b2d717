package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.sequences.Sequence;

/**
 * Hands out a single iterator; a second iterator() call throws IllegalStateException.
 */
public final class OneShotSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> source;

    @SuppressWarnings("unchecked")
    public OneShotSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "");
        this.source = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public final Iterator<T> iterator() {
        // getAndSet makes the hand-out atomic, so two racing threads never both iterate.
        Sequence<T> andSet = this.source.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
