/*
 * Base for runnable tasks that carry a submission time and a coroutine TaskContext. Both are
 * public mutable fields, set through the two-argument constructor.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class ScheduledTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    /**
     * Defaults to submission time 0 and TasksKt.NonBlockingContext.
     */
    public ScheduledTask() {
        this(0L, TasksKt.NonBlockingContext);
    }
    public ScheduledTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
