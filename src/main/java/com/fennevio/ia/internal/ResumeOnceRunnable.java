package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResumeOnceRunnable extends AtomicBoolean implements Runnable {

  private final ResumeCallback<VoidValue> continuation;

  public ResumeOnceRunnable(
      ResumeCallback<? super VoidValue> continuation) {
    super(false);
    this.continuation =
        (ResumeCallback<VoidValue>) continuation;
  }

  @Override
  public final void run() {
    // The continuation resumes at most once, even if run is called repeatedly or from several
    // threads.
    if (compareAndSet(false, true)) {
      ResumeCallback<VoidValue> cont = continuation;
      Outcome.Factory factory = Outcome.FACTORY;
      cont.resumeWith(Outcome.wrap(VoidValue.INSTANCE));
    }
  }

  @Override
  public final String toString() {
    return "ContinuationRunnable(ran = " + get() + ')';
  }
}
