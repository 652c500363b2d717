/*
 * Runs a wrapped Runnable and hands any Exception it throws to an ErrorReporter before rethrowing
 * it. Errors pass through unreported.
 */
package com.fennevio.ia.internal;

public final class ReportingRunnable implements Runnable {
    private Runnable delegate;
    private TaskExecutor.ErrorReporter reporter;

    @Override
    public final void run() {
        Runnable runnable = this.delegate;
        TaskExecutor.ErrorReporter errorReporter = this.reporter;
        // throw e needs no throws clause because e is never reassigned and run() can only throw
        // unchecked exceptions.
        try {
            runnable.run();
        } catch (Exception e) {
            // report the failure, then let it propagate
            errorReporter.report(e);
            throw e;
        }
    }

    public ReportingRunnable(Runnable runnable, TaskExecutor.ErrorReporter errorReporter) {
        this.delegate = runnable;
        this.reporter = errorReporter;
    }
}
