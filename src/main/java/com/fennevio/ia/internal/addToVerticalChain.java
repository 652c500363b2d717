/*
 * Declares a kotlin Function whose single invoke takes no arguments and returns R.
 */
package com.fennevio.ia.internal;

import kotlin.Function;

public interface addToVerticalChain<R> extends Function<R> {
    R invoke();
}
