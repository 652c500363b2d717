/*
 * Abstract random-number source in which subclasses supply only next(bitCount), and the base class
 * builds full ints and ints in a half-open range from it. DEFAULT forwards every call to the
 * shared ThreadLocalRandomSource returned by instance(). It serializes through SerializedForm, so
 * deserialization yields the DEFAULT singleton again.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultRandom DEFAULT = new DefaultRandom((byte) 0);
    private static final RandomSource DEFAULT_SOURCE = new ThreadLocalRandomSource();

    public abstract int next(int bitCount);

    public static final class DefaultRandom extends RandomSource implements Serializable {
        public DefaultRandom(byte b) {
            this();
        }

        @Override // com.fennevio.ia.internal.RandomSource
        public final int next(int bitCount) {
            return RandomSource.instance().next(bitCount);
        }

        @Override // com.fennevio.ia.internal.RandomSource
        public final int nextInt() {
            return RandomSource.instance().nextInt();
        }

        @Override // com.fennevio.ia.internal.RandomSource
        public final int nextInt(int until) {
            return RandomSource.instance().nextInt(until);
        }

        @Override // com.fennevio.ia.internal.RandomSource
        public final int nextInt(int from, int until) {
            return RandomSource.instance().nextInt(from, until);
        }

        private DefaultRandom() {
        }

        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        static final class SerializedForm implements Serializable {
            public static final SerializedForm INSTANCE = new SerializedForm();

            private SerializedForm() {
            }

            private final Object readResolve() {
                return RandomSource.DEFAULT;
            }
        }
    }

    public static final RandomSource instance() {
        return DEFAULT_SOURCE;
    }

    public int nextInt() {
        return next(32);
    }

    public int nextInt(int until) {
        return nextInt(0, until);
    }

    public int nextInt(int from, int until) {
        int result;
        int value;
        if (until <= from) {
            Integer fromValue = Integer.valueOf(from);
            Integer untilValue = Integer.valueOf(until);
            Intrinsics.checkNotNull(fromValue, "");
            Intrinsics.checkNotNull(untilValue, "");
            throw new IllegalArgumentException(("Random range is empty: [" + fromValue + ", " + untilValue + ").").toString());
        }
        int range = until - from;
        // A range of Integer.MIN_VALUE means the span is exactly 2^31, which overflowed but is
        // still handled as a power of two.
        if (range > 0 || range == Integer.MIN_VALUE) {
            // For a power of two, exactly log2(range) bits suffice: range 8 gives 31 - 28 = 3
            // bits, values 0 to 7.
            if (((-range) & range) == range) {
                result = next(31 - Integer.numberOfLeadingZeros(range));
            } else {
                // Takes 31 nonnegative bits and retries when value - result + range - 1 overflows,
                // meaning value lies in the final incomplete block of range, which would bias the
                // remainder toward small results.
                do {
                    value = nextInt() >>> 1;
                    result = value % range;
                } while ((value - result) + (range - 1) < 0);
            }
            return from + result;
        }
        // The span exceeds 2^31, so plain 32-bit draws are repeated until one lands in [from,
        // until); more than half of them do.
        while (true) {
            int candidate = nextInt();
            if (from <= candidate && candidate < until) {
                return candidate;
            }
        }
    }
}
