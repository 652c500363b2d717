/*
 * A cancellation exception that carries the Job it refers to. It captures a stack trace and allows
 * copies only when kotlinx.coroutines debug mode is on. Two instances are equal when their
 * message, job and cause all match.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.DebugKt;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {
    /**
     * Transient, so Java serialization leaves the job out.
     */
    private transient Job job;

    public JobCancellationException(String message, Throwable cause,
            Job job) {
        super(message);
        this.job = job;
        if (cause != null)
            initCause(cause);
    }

    @Override
    public final Throwable fillInStackTrace() {
        if (!DebugKt.getDEBUG()) {
            // Outside debug mode the trace is set to an empty array, and the superclass capture is
            // skipped entirely.
            setStackTrace(new StackTraceElement[0]);
            return this;
        }
        return super.fillInStackTrace();
    }

    @Override
    public final Throwable createCopy() {
        // Outside debug mode createCopy returns null and no copy exists.
        if (!DebugKt.getDEBUG())
            return null;
        String message = getMessage();
        Intrinsics.checkNotNull(message);
        // The copy keeps the same message and job and takes this exception as its cause, so the
        // original trace stays reachable through the chain.
        return new JobCancellationException(message, this, this.job);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof JobCancellationException) ||
                !Intrinsics.areEqual((Object) ((JobCancellationException) other).getMessage(), (Object) getMessage()) ||
                !Intrinsics.areEqual(((JobCancellationException) other).job, this.job) ||
                !Intrinsics.areEqual(((JobCancellationException) other).getCause(), getCause()))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // Hashing needs a message. A null message makes checkNotNull throw here.
        Intrinsics.checkNotNull(message);
        // The hash folds message, job and cause with multiplier 31, over the same three fields
        // that equals compares, so equal instances hash alike.
        int i = (((message.hashCode() * 31) + this.job.hashCode()) * 31);
        Throwable cause = getCause();
        return (i + (cause != null ? cause.hashCode() : 0));
    }
}
