/*
 * Extends Kotlin's Function with ten declared parameter types and result R.
 */
package com.fennevio.ia.internal;

import kotlin.Function;

public interface constrainDefaultHeight<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Function<R> {
}
