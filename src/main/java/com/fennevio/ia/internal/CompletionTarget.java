package com.fennevio.ia.internal;

/**
 * Receives a result; tryComplete reports whether it was taken.
 */
public interface CompletionTarget<R> {

  public abstract void setResult(Object result);

  public abstract boolean tryComplete(Object key, Object result);

  public abstract ExecutionContext getContext();

  public abstract void disposeOnCompletion(Disposable handle);
}
