/*
 * Single-method callback that maps a result to a further Play services Task.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

public abstract interface TaskContinuation<TResult, TContinuationResult>
{
  public abstract Task<TContinuationResult> continueWith(TResult result);
}
