/*
 * Contract for a value that can be read directly or awaited by a coroutine.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;

public interface Awaitable<E> {
    E get() throws Throwable;

    Object await(Continuation<? super Boolean> continuation) throws Throwable;
}
