package com.fennevio.ia.internal;

/**
 * The consumer side of a result that is set once, as ResultHolder.getTask hands it out.
 */
public abstract class ResultTask<TResult> {
}
