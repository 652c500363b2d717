/*
 * Cancellation exception used when a child of a scoped flow is cancelled.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.DebugKt;

public final class onHandleWork
  extends CancellationException
{
  public onHandleWork()
  {
    super("Child of the scoped flow was cancelled");
  }
  
  @Override
  public final Throwable fillInStackTrace()
  {
    boolean keepTrace = DebugKt.getDEBUG();
    if (keepTrace) {
      return super.fillInStackTrace();
    }
    StackTraceElement[] emptyTrace = new StackTraceElement[0];
    setStackTrace(emptyTrace);
    return this;
  }
}
