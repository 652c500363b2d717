/*
 * A Runnable that passes its stored TrackerEvent and Tracker to Tracker.deliver, while updating
 * the static index from the static counter.
 */
package com.fennevio.ia.internal;

public final class TrackerRunnable implements Runnable {
    private static int counter = 0;
    private static int index = 1;
    private Tracker tracker;
    private TrackerEvent list;

    @Override
    public final void run() {
        // Counter arithmetic around the call; both branches deliver the event.
        int current = counter;
        // For any int c, ((c | 1) << 1) - (c ^ 1) equals c + 1, so with counter at 0, next is 1
        // and index becomes 1.
        int next = ((current | 1) << 1) - (current ^ 1);
        index = next % 128;
        int parity = next % 2;
        Tracker tracker = this.tracker;
        if (parity == 0) {
            Tracker.deliver(tracker, this.list);
            int trap = 19 / 0;
        } else {
            Tracker.deliver(tracker, this.list);
        }
        int last = counter;
        // (x & y) + (x | y) equals x + y, so sum is counter + 105.
        int sum = (last & 0x69) + (last | 0x69);
        index = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    public TrackerRunnable(final Tracker tracker, final TrackerEvent list) {
        this.tracker = tracker;
        this.list = list;
    }
}
