package com.fennevio.ia.internal;

import java.util.Iterator;

public final class SequenceIterable implements ElementSequence {
    private SequenceBlock constraints;

    public SequenceIterable(SequenceBlock constraints) {
        this.constraints = constraints;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator with its own coroutine, so separate iterations never
        // share progress.
        SequenceBlock constraints = this.constraints;
        // The iterator is both the receiver of the block and its completion callback.
        SequenceIterator iterator = new SequenceIterator<>();
        iterator.nextStep = Coroutines.createUnintercepted(constraints, iterator, (Resumable) iterator);
        return (Iterator) iterator;
    }

}
