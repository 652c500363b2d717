/*
 * Stores an executor, command, delay and unit, and on start schedules a ResolvingTask built from
 * them and the given resolver on the executor's scheduler. The returned ScheduledFuture is what
 * ScheduledResolvableFuture keeps as its delegate for delay, ordering and cancellation.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
* Schedules a delayed task on the scheduler of the passed executor.
*
*/
public final class DelayedTaskStarter implements ScheduledResolvableFuture.Starter {
	
   private SchedulingExecutor executor;

   private Runnable command;

   private long delay;

   private TimeUnit unit;

   @Override()
    public final ScheduledFuture start(final ScheduledResolvableFuture.Resolver future) {
       final SchedulingExecutor executor = this.executor;
       final Runnable command = this.command;
       final long delay = this.delay;
       final TimeUnit unit = this.unit;
       // The resolver goes into the task, so the outcome reaches the future that called start.
       return executor.scheduler.schedule(new ResolvingTask(executor, command, future), delay, unit);
    }
    
   public DelayedTaskStarter(final SchedulingExecutor scheduledExecutorService, final Runnable runnable, final long delay, final TimeUnit timeUnit) { 
       super();
       this.executor = scheduledExecutorService;
       this.command = runnable;
       this.delay = delay;
       this.unit = timeUnit;
       
   }
}
