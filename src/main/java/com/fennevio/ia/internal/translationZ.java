package com.fennevio.ia.internal;

/**
 * A getWrapDimension that also reports an arity through getArity.
 */
public interface translationZ<R> extends getWrapDimension<R> {
    int getArity();
}
