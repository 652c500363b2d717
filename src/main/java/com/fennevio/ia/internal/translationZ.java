package com.fennevio.ia.internal;

import kotlin.Function;

/**
 * A Function that also reports an arity through getArity.
 */
public interface translationZ<R> extends Function<R> {
    int getArity();
}
