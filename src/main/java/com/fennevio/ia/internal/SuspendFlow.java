/*
 * A flow source whose collect is a suspending call that takes the caller's Kotlin continuation.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface SuspendFlow<T> extends FlowSource<T> {

	@Override
	Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> $completion) throws Throwable;
}
