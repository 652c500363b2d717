/*
 * Runs a Callable and hands the outcome to a ResultCallback: the returned value on success, or the
 * thrown Exception itself through the same deliver method, so the callback must tell the two
 * apart.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {

    private Callable callable;
    private TaskRunner.ResultCallback callback;

    @Override
    public final void run() {

        Callable callable = this.callable;
        TaskRunner.ResultCallback callback = this.callback;

        try {
            callback.deliver(callable.call());
        } catch (Exception e) {
            callback.deliver(e);
        }

    }

    public CallableTask(Callable callable, TaskRunner.ResultCallback callback) {
        this.callable = callable;
        this.callback = callback;
    }

}
