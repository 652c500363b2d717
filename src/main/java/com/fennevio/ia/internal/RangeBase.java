package com.fennevio.ia.internal;

/** A range from start to end; IndexedRange adds its index and pool. */
public class RangeBase {
    public final int start;
    public final int end;

    public RangeBase(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
