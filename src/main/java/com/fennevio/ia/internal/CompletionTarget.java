/*
 * Receives a result, either set outright or attempted with a key, exposes a coroutine context, and
 * takes handles to dispose on completion.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;

public interface CompletionTarget<R> {

  public abstract void setResult(Object result);

  public abstract boolean tryComplete(Object key, Object result);

  public abstract CoroutineContext getContext();

  public abstract void disposeOnCompletion(DisposableHandle handle);
}
