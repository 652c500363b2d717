package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.List;

/** Receives the event lists that TrackerRunnable hands on, in the order they are delivered. */
public final class Tracker {
    public final List<TrackerEvent> delivered = new ArrayList<>();

    public static void deliver(Tracker tracker, TrackerEvent list) {
        synchronized (tracker.delivered) {
            tracker.delivered.add(list);
        }
    }
}
