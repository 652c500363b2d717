package com.fennevio.ia.internal;

/**
 * Reports status events to the one listener it is given; StatusEventTask sends through it.
 */
final class StatusReporter {
    private final Listener listener;

    StatusReporter(Listener listener) {
        this.listener = listener;
    }

    static Listener getListener(StatusReporter reporter) {
        return reporter.listener;
    }

    interface Listener {
        void onEvent(StatusEvent event);
    }
}
