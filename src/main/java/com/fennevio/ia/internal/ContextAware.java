package com.fennevio.ia.internal;

/** Typed on the context it works in (ItemProvider). */
public interface ContextAware<T> {
}
