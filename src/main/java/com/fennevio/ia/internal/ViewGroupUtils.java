package com.fennevio.ia.internal;

public final class ViewGroupUtils {
    private static final NotificationChannelGroupCompatBuilder removedTask;
    private static final NotificationChannelGroupCompatBuilder closedEmpty;

    static {
        removedTask = new NotificationChannelGroupCompatBuilder("REMOVED_TASK");
        closedEmpty = new NotificationChannelGroupCompatBuilder("CLOSED_EMPTY");
    }

    public static final NotificationChannelGroupCompatBuilder getRemovedTask() {
        return removedTask;
    }

    public static final NotificationChannelGroupCompatBuilder getClosedEmpty() {
        return closedEmpty;
    }

    // Scales by one million, clamping non-positive input to 0 and overflow to Long.MAX_VALUE.
    public static final long secondsToMicros(long value) {
        if (value <= 0) {
            return 0L;
        }
        return value < 9223372036854L ? value * 1000000L : Long.MAX_VALUE;
    }
}
