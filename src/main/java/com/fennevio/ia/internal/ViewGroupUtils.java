/*
 * Exposes two named coroutine Symbol markers created once at class load, plus a helper that scales
 * a count by a million with saturation.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.internal.Symbol;

public final class ViewGroupUtils {
    private static final Symbol removedTask;
    private static final Symbol closedEmpty;

    static {
        removedTask = new Symbol("REMOVED_TASK");
        closedEmpty = new Symbol("CLOSED_EMPTY");
    }

    public static final Symbol getRemovedTask() {
        return removedTask;
    }

    public static final Symbol getClosedEmpty() {
        return closedEmpty;
    }

    // Scales by one million, clamping non-positive input to 0 and overflow to Long.MAX_VALUE.
    public static final long secondsToMicros(long value) {
        if (value <= 0) {
            return 0L;
        }
        // The threshold is Long.MAX_VALUE / 1000000 rounded down, so values below it multiply
        // without overflow and values from it up return Long.MAX_VALUE.
        return value < 9223372036854L ? value * 1000000L : Long.MAX_VALUE;
    }
}
