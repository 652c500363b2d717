/*
 * Wraps an upstream flow as a channel flow operator that passes every element on unchanged. create
 * builds a new copy over the same upstream with a different context, capacity and overflow policy.
 * dropChannelOperators hands back the upstream itself, and flowCollect runs the upstream's collect
 * directly into the given collector.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.flow.internal.ChannelFlowOperator;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class JobIntentService<T> extends ChannelFlowOperator<T, T> {

   public JobIntentService(Flow<? extends T> flow, CoroutineContext buffer, int i, BufferOverflow overflowPolicy) {
      super(flow, buffer, i, overflowPolicy);
   }

   @Override
   protected final ChannelFlow<T> create(CoroutineContext buffer, int capacity, BufferOverflow onBufferOverflow) {
      // Reuses this.flow, so the copy and the original share one upstream and differ only in their
      // buffering settings.
      return new JobIntentService<>(this.flow, buffer, capacity, onBufferOverflow);
   }

   @Override
   public final Flow<T> dropChannelOperators() {
      return this.flow;
   }

   @Override
   protected final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
      Object objCollect = this.flow.collect(flowCollector, continuation);
      // The suspension marker is passed back as it is so the coroutine can be resumed later; any
      // other result means collection finished, so it becomes Unit.
      return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
   }

   // Bits in defaults select the default buffer config, capacity and overflow policy.
   public JobIntentService(Flow flow, CoroutineContext bufferConfig, int i, BufferOverflow onBufferOverflow, int defaults) {
      // Example: defaults = 6 sets bits 2 and 4, which gives EmptyCoroutineContext and capacity -3
      // while keeping onBufferOverflow. Bit 1 is never tested.
      this(flow, (defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : bufferConfig, (defaults & 4) != 0 ? -3 : i, (defaults & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
   }
}
