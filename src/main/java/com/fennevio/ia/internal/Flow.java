/*
 * Source of values that pushes them into a given collector inside a coroutine.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Flow<T> {
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) throws Throwable;
}
