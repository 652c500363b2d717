/*
 * Sends runnables to a TaskScheduler that the constructor builds once from pool sizes, keep-alive
 * time and a name. Both dispatch methods ignore the context and pass the task to the static
 * TaskScheduler.dispatch. They differ only in the boolean flag and the integer they pass. close
 * forwards to the scheduler.
 */
package com.fennevio.ia.internal;

public class SchedulerDispatcher extends ExecutorDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long keepAliveTime;
    private final String schedulerName;
    /**
     * This is the only state that the dispatch and close methods read; it is package-visible and
     * not final.
     */
    TaskScheduler scheduler;
    
    // Uses the default scheduler settings
    private SchedulerDispatcher(final byte b) {
        this(SchedulerConfig.corePoolSize, SchedulerConfig.maxPoolSize, SchedulerConfig.keepAliveTime, "CoroutineScheduler");
    }
    
    public SchedulerDispatcher(final int corePoolSize, final int maxPoolSize, final long keepAliveTime, final String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
        this.schedulerName = schedulerName;
        this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, keepAliveTime, schedulerName);
    }
    
    public SchedulerDispatcher() {
        this((byte)0);
    }
    
    @Override
    public void dispatch(final DispatchContext context, final Runnable runnable) {
        // The plain path passes false and 6; dispatchYield below passes true and 2.
        TaskScheduler.dispatch(this.scheduler, runnable, null, false, 6);
    }
    
    @Override
    public void dispatchYield(final DispatchContext context, final Runnable runnable) {
        TaskScheduler.dispatch(this.scheduler, runnable, null, true, 2);
    }
    
    @Override
    public void close() {
        this.scheduler.close();
    }
}
