/*
 * A Flow whose collect hands the collector to the inherited collectTo and returns that result as
 * is. The constructor always passes true as the middle superclass argument.
 */
package com.fennevio.ia.internal;

public class CollectingFlow<T> extends AbstractChannelFlow<T> implements Flow<T> {
    @Override
    public final Object collect(FlowCollector<? super T> flowCollector) {
        Object collectTo = collectTo((FlowCollector) flowCollector);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return collectTo;
    }

    public CollectingFlow(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, true, z);
    }
}
