/*
 * Receiver that takes each emitted value, possibly suspending while it handles it.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface FlowCollector<T> {
    Object emit(T t, Continuation<? super Unit> continuation);
}
