/*
 * Fixed-size segment of a linked channel buffer that keeps two atomic entries per slot: the
 * element at the even index and its slot state at the next odd index. On cancellation it moves a
 * waiting slot into a cancelled state with compare-and-set and clears the element. It then either
 * tells the channel which global cell was cancelled or, for a close, passes the dropped element to
 * the channel's undelivered-element handler.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BufferSegment<E> extends LinkedSegment<BufferSegment<E>> {
    final SegmentChannel<E> channel;
    final AtomicReferenceArray state;

    public BufferSegment(long id, BufferSegment<E> prev, SegmentChannel<E> channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // The array is twice SEGMENT_SIZE because slot i uses entries 2i (element) and 2i+1
        // (state).
        this.state = new AtomicReferenceArray(SegmentStates.SEGMENT_SIZE << 1);
    }

    @Override
    public final int slotCount() {
        return SegmentStates.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, ExecutionContext context) {
        StateMarker taken;
        // indices past the segment size mark a cancellation caused by closing
        boolean closed = index >= SegmentStates.SEGMENT_SIZE;
        if (closed) {
            index -= SegmentStates.SEGMENT_SIZE;
        }
        int stateIndex = index << 1;
        // The element is read once, before the loop, and that value is what reaches the
        // undelivered-element handler.
        Object state = this.state.get(stateIndex);
        while (true) {
            int elemIndex = stateIndex + 1;
            Object elemState = this.state.get(elemIndex);
            if (elemState instanceof Waiter) {
                taken = closed ? SegmentStates.closedCancelledState() : SegmentStates.cancelledState();
            } else {
                if (elemState instanceof WaiterWrapper) {
                    taken = closed ? SegmentStates.closedCancelledState() : SegmentStates.cancelledState();
                } else {
                    if (elemState == SegmentStates.closedCancelledState() || elemState == SegmentStates.cancelledState()) {
                        this.state.set(stateIndex, null);
                        if (closed) {
                            NullChecks.checkNotNull(this.channel);
                            ElementCallback<E, NoResult> handler = this.channel.undeliveredElementHandler;
                            if (handler != null) {
                                // Handler failures are returned rather than thrown, then reported
                                // through the execution context.
                                DeliveryFailure ex = DeliveryCallbacks.invokeSafely(handler, state, null);
                                if (ex != null) {
                                    InternalUtils.handleException(context, (Throwable) ex);
                                }
                            }
                        }
                    } else if (elemState == SegmentStates.retryState() || elemState == SegmentStates.spinState()) {
                        // These are transient states, so the loop reads the state again until it
                        // settles.
                        continue;
                    } else {
                        if (elemState == SegmentStates.finishedState() || elemState == SegmentStates.FAILED_STATE) {
                            return;
                        }
                        if (elemState == SegmentStates.closedState()) {
                            return;
                        } else {
                            throw new IllegalStateException(("unexpected state: " + elemState).toString());
                        }
                    }
                    return;
                }
            }
            do {
                if (this.state.compareAndSet(elemIndex, elemState, taken)) {
                    this.state.set(stateIndex, null);
                    if (!closed) {
                        NullChecks.checkNotNull(this.channel);
                        // Converts the slot to a channel-wide cell number: segment id 2 and slot 3
                        // give 2 * SEGMENT_SIZE + 3.
                        this.channel.onCellCancelled((this.id * SegmentStates.SEGMENT_SIZE) + index);
                    }
                    markSlotCleaned();
                    if (closed) {
                        NullChecks.checkNotNull(this.channel);
                        ElementCallback<E, NoResult> handler = this.channel.undeliveredElementHandler;
                        if (handler != null) {
                            DeliveryFailure ex = DeliveryCallbacks.invokeSafely(handler, state, null);
                            if (ex != null) {
                                InternalUtils.handleException(context, (Throwable) ex);
                            }
                        }
                    }
                    return;
                }
            } while (this.state.get(elemIndex) == elemState);
        }
    }
}
