package com.fennevio.ia.internal;

/**
 * Pair of long values.
 */
public final class LongPair {
    /**
     * Mutable holder for two long values.
     */
    public static final class Builder {
        /**
         * Unlike the final fields of LongPair, these can be filled in step by step; both start at
         * 0.
         */
        public long first = 0;
        public long second = 0;
    }

    public final long first;
    public final long second;

    public LongPair(final long first, final long second) {
        this.first = first;
        this.second = second;
    }
}
