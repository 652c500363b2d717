/*
 * Agrees on one outcome for an operation that several threads may perform at once. perform asks
 * prepare for a candidate, publishes it into a single volatile slot by compare-and-set, then
 * passes whichever decision holds the slot to complete. The slot starts at NO_DECISION and, once
 * set, is never changed by this class.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.AtomicKt;
import kotlinx.coroutines.DebugKt;

public abstract class ConsensusOperation<T>
  extends Operation
{
  /**
   * Field updater over the slot below, so the compare-and-set needs no extra wrapper object per
   * instance.
   */
  private static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusOperation.class, Object.class, "_consensus$volatile");
  private volatile Object _consensus$volatile = AtomicKt.NO_DECISION;
  
  // The first decision stored wins; every caller completes with that same decision
  @Override
  public final Object perform(Object target)
  {
    Object candidate = consensusUpdater.get(this);
    Object decision = candidate;
    if (candidate == AtomicKt.NO_DECISION)
    {
      // prepare can run in several threads before any decision lands, so a prepare result is not
      // guaranteed to be used.
      candidate = prepare();
      DebugKt.getASSERTIONS_ENABLED();
      // Re-reading after prepare skips the compare-and-set when another thread decided meanwhile.
      Object latest = consensusUpdater.get(this);
      if (latest != AtomicKt.NO_DECISION)
      {
        decision = latest;
      }
      else
      {
        decision = candidate;
        // A failed swap means another thread's decision is already stored, and it replaces the
        // local candidate.
        if (!consensusUpdater.compareAndSet(this, AtomicKt.NO_DECISION, candidate)) {
          decision = consensusUpdater.get(this);
        }
      }
    }
    complete((T) target, decision);
    return decision;
  }
  
  public abstract Object prepare();
  
  public abstract void complete(T target, Object decision);
}
