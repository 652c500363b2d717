/*
 * Runnable that resumes a Kotlin continuation with Unit. Its own AtomicBoolean state lets only the
 * first run call resume it; later or concurrent calls do nothing.
 */
package com.fennevio.ia.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResumeOnceRunnable extends AtomicBoolean implements Runnable {

  private final Continuation<Unit> continuation;

  public ResumeOnceRunnable(
      Continuation<? super Unit> continuation) {
    super(false);
    this.continuation =
        (Continuation<Unit>) continuation;
  }

  @Override
  public final void run() {
    if (compareAndSet(false, true)) {
      Continuation<Unit> cont = continuation;
      cont.resumeWith(Unit.INSTANCE);
    }
  }

  @Override
  public final String toString() {
    return "ContinuationRunnable(ran = " + get() + ')';
  }
}
