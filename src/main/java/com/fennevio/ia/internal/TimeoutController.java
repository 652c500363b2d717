package com.fennevio.ia.internal;

import android.os.Handler;

/**
 * Posts its timeout task on the handler while enabled and started; TimedEnableTask turns it on or
 * off.
 */
public final class TimeoutController {
    final Handler handler;
    final Runnable timeoutTask;
    boolean enabled;
    boolean started;

    public TimeoutController(Handler handler, Runnable timeoutTask) {
        this.handler = handler;
        this.timeoutTask = timeoutTask;
    }

    /** Hands changes of the enabled state on to its controller. */
    public static final class Callback {
        final TimeoutController owner;

        public Callback(TimeoutController owner) {
            this.owner = owner;
        }
    }
}
