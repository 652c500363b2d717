/*
 * Wraps a suspending block as a ChannelFlow. Collecting the flow calls collectTo, which runs the
 * block with the producer scope whose channel feeds the collector, and the block sends values into
 * that channel. create builds a copy that keeps the same block but takes a new context, buffer
 * capacity and overflow policy.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

class BlockFlow<T> extends ChannelFlow<T> {
    private final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> function2, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        // The cast only widens the wildcard bounds and has no runtime check; the block is stored
        // as given.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) function2;
    }

    @Override
    public ChannelFlow<T> create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // The block is shared with the new flow rather than copied, so both copies run the same
        // code.
        return new BlockFlow(this.block, coroutineContext, i, bufferOverflow);
    }

    @Override
    public String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }

    @Override
    public Object collectTo(ProducerScope<? super T> producerScope, Continuation<? super Unit> continuation) {
        Object invoke = this.block.invoke(producerScope, continuation);
        // When the block suspends, the suspension marker is passed up so the caller suspends too.
        // Otherwise the block's own result is dropped and Unit is returned.
        if (invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
