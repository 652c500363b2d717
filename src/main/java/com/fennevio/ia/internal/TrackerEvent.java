package com.fennevio.ia.internal;

import java.util.ArrayList;

/** One stored event list that a TrackerRunnable delivers to its Tracker. */
public final class TrackerEvent extends ArrayList<Object> {
}
