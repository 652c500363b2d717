package com.fennevio.ia.internal;

final class StatusEventTask implements Runnable {
    final StatusReporter reporter;

    StatusEventTask(StatusReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        // Sends a status event with code 4 to the reporter's listener.
        StatusReporter.getListener(this.reporter).onEvent(new StatusEvent(4));
    }
}
