/*
 * Holds what WorkManager's system-alarm path needs to handle constraint commands: the context,
 * clock, service start id and dispatcher. It also holds a constraints tracker built at
 * construction from the dispatcher's trackers. The class only keeps this state and defines no
 * handling logic.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public final class ConstraintsCommandHandler {

    public static final String TAG = Logger.tagWithPrefix("ConstraintsCmdHandler");
    public final SystemAlarmDispatcher dispatcher;

    public final Context context;

    public final Clock clock;

    public final int startId;

    public final WorkConstraintsTracker workConstraintsTracker;

    public ConstraintsCommandHandler(
            Context context,
            Clock clock,
            int startId,
            SystemAlarmDispatcher dispatcher) {
        this.context = context;
        this.clock = clock;
        this.startId = startId;
        this.dispatcher = dispatcher;
        // The trackers come from the object in the dispatcher's createOnBackEvent field, so that
        // field must be non-null before this constructor runs, or it throws NullPointerException.
        Trackers trackers = dispatcher.createOnBackEvent.getTrackers();
        this.workConstraintsTracker = new WorkConstraintsTracker(trackers);
    }
}
