package com.fennevio.ia.internal;

/**
 * Posted by LockedCallbackRunner for a canceled task: tells the runner's listener, if it is still
 * set, under the runner's lock.
 */
final class NotifyCallbackTask implements Runnable {
    private final LockedCallbackRunner runner;

    NotifyCallbackTask(LockedCallbackRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        synchronized (LockedCallbackRunner.getLock(this.runner)) {
            if (LockedCallbackRunner.getCallback(this.runner) != null) {
                LockedCallbackRunner.getCallback(this.runner).onCanceled();
            }
        }
    }
}
