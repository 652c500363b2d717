package com.fennevio.ia.internal;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.collections.EmptyIterator;

/**
 * Shared singleton sequence whose iterator never yields any element.
 */
final class EmptyItemSequence implements Sequence {
    public static final EmptyItemSequence INSTANCE = new EmptyItemSequence();

    private EmptyItemSequence() {
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) EmptyIterator.INSTANCE;
    }
}
