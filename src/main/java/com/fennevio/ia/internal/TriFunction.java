/*
 * Three-argument function type that also counts as a Kotlin Function returning R.
 */
package com.fennevio.ia.internal;

import kotlin.Function;

public interface TriFunction<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 p, P2 p2, P3 p3);
}
