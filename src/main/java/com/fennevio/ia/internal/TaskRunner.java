package com.fennevio.ia.internal;

/** Holds the ResultCallback type, which a CallableTask hands its result or the thrown exception. */
public final class TaskRunner {
    public interface ResultCallback {
        void deliver(Object result);
    }

    private TaskRunner() {
    }
}
