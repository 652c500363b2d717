package com.fennevio.ia.internal;

/** The highest value a time field takes (59 for minutes, 12 or 23 for hours), as TimeModel keeps it. */
final class RangeLimit {
    final int max;

    RangeLimit(int max) {
        this.max = max;
    }
}
