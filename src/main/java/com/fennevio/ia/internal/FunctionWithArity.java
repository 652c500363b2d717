package com.fennevio.ia.internal;

import kotlin.Function;

/**
 * A Function that also reports an arity through getArity.
 */
public interface FunctionWithArity<R> extends Function<R> {
    int getArity();
}
