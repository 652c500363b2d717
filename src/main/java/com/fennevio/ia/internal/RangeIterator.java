package com.fennevio.ia.internal;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

/**
 * Stepping stops when next equals last exactly, so last must be a value reachable from the start
 * by the step. Example: (1, 7, 2) yields 1, 3, 5, 7.
 */
public final class RangeIterator extends IntIterator
{
    private final int last;
    private final int step;
    private boolean hasNext;
    private int next;

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        final int next = this.next;
        if (next == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        else {
            this.next = this.step + next;
        }
        return next;
    }

    public RangeIterator(final int n, final int last, final int step) {
        this.step = step;
        this.last = last;
        boolean hasNext;
        if (step > 0) {
            hasNext = (n <= last);
        }
        else {
            hasNext = (n >= last);
        }
        this.hasNext = hasNext;
        int next;
        if (this.hasNext) {
            next = n;
        }
        else {
            // An empty iterator parks next at last with hasNext false, so nextInt() throws
            // NoSuchElementException.
            next = last;
        }
        this.next = next;
    }
}
