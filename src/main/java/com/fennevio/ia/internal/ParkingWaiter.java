/*
 * Blocks a chosen thread until this job completes, then returns the job's result or throws its
 * failure cause. get() parks in a loop, checking for interrupts and completion before each park.
 * afterCompletion unparks the waiting thread when completion runs on another thread. An optional
 * EventLoop is acquired for the duration of the wait and supplies each park's timeout.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public final class ParkingWaiter<T> extends AbstractJob<T> {

    private final Thread thread;
    private final EventLoop timeout;

    public ParkingWaiter(JobContext scope, Thread thread, EventLoop timeout) {
        super(scope, true, true);

        this.thread = thread;
        this.timeout = timeout;
    }

    @Override
    protected final void afterCompletion(Object result) {
        if (!EqualityUtil.areEqual(
            Thread.currentThread(), thread)) {
            LockSupport.unpark(thread);
        }
    }

    public final T get() throws Throwable {
        EventLoop timeout = this.timeout;
        if (timeout != null) {
            EventLoop.acquire(timeout);
        }

        try {
            while (true) {
                // An interrupt cancels the job with the same exception that is then thrown;
                // Thread.interrupted also clears the flag.
                if (Thread.interrupted()) {
                    InterruptedException exception = new InterruptedException();
                    cancelWith(exception);
                    throw exception;
                }

                long parkTime = this.timeout != null ? this.timeout.nextParkNanos() : Long.MAX_VALUE;

                // Completion is checked after reading the park time and before parking; an unpark
                // that lands in between makes parkNanos return at once, so the wakeup is not lost.
                if (isCompleted()) {
                    break;
                }

                LockSupport.parkNanos(this, parkTime);
            }
        } finally {
            if (this.timeout != null) {
                EventLoop.release(this.timeout);
            }
        }

        // A pending operation in the state slot is performed first, then the state is read again
        AtomicReferenceFieldUpdater updater = JobState.STATE_UPDATER;
        while (true) {
            Object current = updater.get(this);
            if (current instanceof PendingOperation) {
                ((PendingOperation) current).perform(this);
                continue;
            }

            Object result = StateBoxing.unbox(current);

            FailedState state = result instanceof FailedState ?
                (FailedState) result : null;

            // A failed job rethrows its stored cause; any other unboxed value is the result.
            if (state != null) throw state.cause;

            @SuppressWarnings("unchecked")
            T typedResult = (T) result;
            return typedResult;
        }
    }

    @Override
    protected final boolean isScoped() {
        return true;
    }
}
