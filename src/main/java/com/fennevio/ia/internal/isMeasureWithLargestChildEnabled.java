package com.fennevio.ia.internal;

import java.util.concurrent.Callable;

public final class isMeasureWithLargestChildEnabled implements Callable
{
    private getOrientation owner;
    private Callable task;
    private setBaselineAligned.read options;

    public isMeasureWithLargestChildEnabled(final getOrientation owner, final Callable task, final setBaselineAligned.read options) {
        this.owner = owner;
        this.task = task;
        this.options = options;
    }

    /**
     * Does not run task directly; wraps task with options and returns what
     * owner.RemoteActionCompatParcelizer.submit gives back.
     */
    @Override
    public final Object call() {
        return this.owner.RemoteActionCompatParcelizer.submit(new getShowDividers(this.task, this.options));
    }
}
