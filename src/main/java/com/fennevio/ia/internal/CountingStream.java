/*
 * A Flow wrapper that, on each collect, wraps the downstream collector in a CountingReceiver. The
 * receiver gets a new IntHolder and the configured count. A suspended upstream collect is handed
 * back unchanged; otherwise the call returns Unit.
 */
package com.fennevio.ia.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CountingStream implements Flow {
    private Flow upstream;
    private int count;

    public CountingStream(Flow upstream, int count) {
        this.upstream = upstream;
        this.count = count;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) throws Throwable {
        IntHolder counter = new IntHolder();
        Object collect = this.upstream.collect(new CountingReceiver(counter, this.count, collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
