package com.fennevio.ia.internal;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A resolvable future that is also a {@code ScheduledFuture}, backed by the
 * future that its starter schedules.
 *
 */
final class ScheduledResolvableFuture<V> extends AbstractResolvableFuture<V> implements ScheduledFuture<V> {

	  /**
	   * Provides the details for a future.
	   *
	   */
	  interface Starter<T> {
	    
	    /**
	     * Starts the future.
	     *
	     * @param future Receives the result through
	     *               {@link Resolver#resolve(Object)} or the failure through
	     *               {@link Resolver#reject(Throwable)}.
	     * @return The future scheduled for execution.
	     */
	    ScheduledFuture<?> start(Resolver<T> future);
	  }

	  interface Resolver<T> {
	    
	    void resolve(T result);

	    
	    void reject(Throwable failure);
	  }

	  private final ScheduledFuture<?> delegate;

	  @Override
	  public final int compareTo(final Delayed delayedTask) {
	    
	    return delegate.compareTo(delayedTask);
	  }

	  ScheduledResolvableFuture(final Starter<V> task) {
		  
	    final ScheduledResolvableFuture<V> future = this;

	    // The starter schedules the work and reports its outcome through this resolver; the future
	    // it returns backs getDelay, compareTo and cancellation.
	    this.delegate = task.start(new Resolver<V>() {
	      @Override
	      public final void resolve(V result) {
	        
	        future.set(result);
	      }

	      @Override
	      public final void reject(Throwable failure) {
	        
	        future.setException(failure);
	      }
	    });
	  }

	  @Override
	  public final void afterDone() {

	    // Runs once this future is done, whether resolved, rejected or cancelled; the scheduled
	    // task is cancelled, with interruption only if this future's cancel asked for it.
	    delegate.cancel(wasInterrupted());
	  }

	  @Override
	  public final long getDelay(final TimeUnit unit) {
		  
	    return delegate.getDelay(unit);
	  }
}
