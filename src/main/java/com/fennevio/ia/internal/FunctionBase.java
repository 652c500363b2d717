package com.fennevio.ia.internal;

/**
 * Base of the functions (Function1) that return an R.
 */
public interface FunctionBase<R> {
}
