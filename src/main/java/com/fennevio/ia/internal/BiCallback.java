/*
 * Callback that takes two arguments and returns nothing, such as a client and its result source.
 */
package com.fennevio.ia.internal;

public interface BiCallback<T, U> {
    void accept(T t, U u);
}
