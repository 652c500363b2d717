package com.fennevio.ia.internal;

/**
 * Operator that passes the upstream flow through unchanged; only its buffer, capacity and overflow
 * settings vary.
 */
public final class JobIntentService<T> extends ChannelFlowOperator<T, T> {

   public JobIntentService(Flow<? extends T> flow, BufferConfig buffer, int i, OverflowPolicy overflowPolicy) {
      super(flow, buffer, i, overflowPolicy);
   }

   @Override
   protected final ChannelFlow<T> fuse(BufferConfig buffer, int capacity, OverflowPolicy onBufferOverflow) {
      // Fusing keeps the same upstream flow and swaps in the new buffer settings, so repeated
      // fusion never nests operators.
      return new JobIntentService<>(this.flow, buffer, capacity, onBufferOverflow);
   }

   @Override
   public final Flow<T> getFlow() {
      return this.flow;
   }

   @Override
   protected final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) throws Throwable {
      Object objCollect = this.flow.collect(flowCollector, continuation);
      // COROUTINE_SUSPENDED must be handed back as is so the caller waits for resumption; any
      // finished result collapses to Unit.
      return objCollect == Intrinsics.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
   }

   // Bits in defaults select the default buffer config, capacity and overflow policy.
   public JobIntentService(Flow flow, BufferConfig bufferConfig, int i, OverflowPolicy onBufferOverflow, int defaults) {
      // For example, defaults = 6 replaces the buffer and sets capacity -3 but keeps the given
      // overflow policy.
      this(flow, (defaults & 2) != 0 ? (BufferConfig) Buffers.DEFAULT : bufferConfig, (defaults & 4) != 0 ? -3 : i, (defaults & 8) != 0 ? OverflowPolicy.SUSPEND : onBufferOverflow);
   }
}
