package com.fennevio.ia.internal;

/**
 * Narrows FlowSource so that collect takes a completion continuation and may throw anything.
 */
public interface SuspendFlow<T> extends FlowSource<T> {

	@Override
	Object collect(FlowCollector<? super T> collector, Continuation<?> $completion) throws Throwable;
}
