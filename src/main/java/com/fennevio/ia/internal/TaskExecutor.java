package com.fennevio.ia.internal;

/** Holds the ErrorReporter type that ReportingRunnable reports failures to. */
public interface TaskExecutor {
    /** Told of an exception that a task threw. */
    interface ErrorReporter {
        void report(Exception e);
    }
}
