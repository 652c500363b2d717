package com.fennevio.ia.internal;

public abstract class ScheduledTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    /**
     * Defaults to submission time 0 and TaskContexts.DEFAULT.
     */
    public ScheduledTask() {
        this(0L, TaskContexts.DEFAULT);
    }
    public ScheduledTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
