package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusOperation<T>
  extends Operation
{
  private static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusOperation.class, Object.class, "_consensus$volatile");
  private volatile Object _consensus$volatile = ConsensusState.UNDECIDED;
  
  // The first decision stored wins; every caller completes with that same decision
  @Override
  public final Object perform(Object target)
  {
    Object candidate = consensusUpdater.get(this);
    Object decision = candidate;
    if (candidate == ConsensusState.UNDECIDED)
    {
      // Concurrent callers may each run prepare, but only one result is published.
      candidate = prepare();
      DebugSupport.assertionsEnabled();
      Object latest = consensusUpdater.get(this);
      if (latest != ConsensusState.UNDECIDED)
      {
        decision = latest;
      }
      else
      {
        decision = candidate;
        // A failed swap means another thread decided first, so its value is adopted.
        if (!consensusUpdater.compareAndSet(this, ConsensusState.UNDECIDED, candidate)) {
          decision = consensusUpdater.get(this);
        }
      }
    }
    // Runs for every caller, including those whose candidate lost.
    complete((T) target, decision);
    return decision;
  }
  
  public abstract Object prepare();
  
  public abstract void complete(T target, Object decision);
}
