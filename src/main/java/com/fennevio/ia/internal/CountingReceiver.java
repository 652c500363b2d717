package com.fennevio.ia.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * CountingStream's collector: drops the first count values, counting them in skipped, and hands
 * every later value on to the downstream collector.
 */
final class CountingReceiver implements FlowCollector {
    private final IntHolder skipped;
    private final int count;
    private final FlowCollector downstream;

    CountingReceiver(IntHolder skipped, int count, FlowCollector downstream) {
        this.skipped = skipped;
        this.count = count;
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (this.skipped.value >= this.count) {
            return this.downstream.emit(value, continuation);
        }
        this.skipped.value++;
        return Unit.INSTANCE;
    }
}
