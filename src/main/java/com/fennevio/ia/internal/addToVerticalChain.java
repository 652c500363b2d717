package com.fennevio.ia.internal;

/**
 * Zero-argument form: invoke takes nothing and returns an R.
 */
public interface addToVerticalChain<R> extends getWrapDimension<R> {
    R invoke();
}
