package com.fennevio.ia.internal;

import java.util.Iterator;

/**
 * Shared singleton sequence whose iterator never yields any element.
 */
final class EmptyItemSequence implements TrimmableSequence {
    public static final EmptyItemSequence INSTANCE = new EmptyItemSequence();

    private EmptyItemSequence() {
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) EmptyIterator.INSTANCE;
    }
}
