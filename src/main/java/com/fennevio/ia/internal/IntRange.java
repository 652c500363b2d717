package com.fennevio.ia.internal;

public final class IntRange extends IntProgression implements ClosedRange
{
    private static final IntRange EMPTY;
    public static final Marker COMPANION;

    @Override
    public final Comparable getEndInclusive() {
        return this.last;
    }

    @Override
    public final Comparable getStart() {
        return this.first;
    }

    @Override
    public final boolean equals(final Object o) {
        // Every empty range equals every other empty range whatever its bounds, so 5..3 equals
        // 1..0.
        return o instanceof IntRange && ((this.isEmpty() && ((IntRange)o).isEmpty()) || (this.first == ((IntRange)o).first && this.last == ((IntRange)o).last));
    }

    @Override
    public final int hashCode() {
        // All empty ranges hash to -1 to stay consistent with equals.
        if (this.isEmpty()) {
            return -1;
        }
        return this.first * 31 + this.last;
    }

    @Override
    public final String toString() {
        // Bounds are printed even when the range is empty, so EMPTY prints "1..0".
        final StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        return sb.toString();
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public static final IntRange getEMPTY() {
        return IntRange.EMPTY;
    }

    public IntRange(final int n, final int n2) {
        super(n, n2, 1);
    }

    static {
        COMPANION = new Marker((byte)0);
        // 1..0 is empty because first > last.
        EMPTY = new IntRange(1, 0);
    }
    
    public static final class Marker
    {
        private Marker() {
        }

        public Marker(byte b) {
            this();
        }
    }
}
