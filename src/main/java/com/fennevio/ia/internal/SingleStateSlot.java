package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

final class SingleStateSlot extends SlotBase {
  final AtomicReference<Object> holder; // Single-value "box" that holds null or a marker value

  /**
   * The slot starts free, with a null holder.
   */
  public SingleStateSlot() {
    holder = new AtomicReference<>(null);
  }

  // Claims the slot when it is free.
  // Returns false if the holder is already taken.
  @Override
  public final boolean tryAcquire(Object newState) {
    if (holder.get() != null) return false;
    holder.set(SlotMarkers.pending());
    return true;
  }

  /**
   * Frees the slot whatever it holds. newState is ignored, and there are never callbacks to
   * resume.
   */
  @Override
  public final Continuation[] release(Object newState) {
    holder.set(null);
    return AbstractSharedFlowKt.EMPTY_RESUMES;
  }
}
