/*
 * Adapts a CountDownLatch to CompletionListener: each completion counts the latch down once,
 * ignoring the result.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements CompletionListener {
  public final CountDownLatch latch;

  @Override
  public final void onComplete(PendingResultImpl paramResult) {
    latch.countDown();
  }

  public LatchListener(CountDownLatch paramCountDownLatch) {
    this.latch = paramCountDownLatch;
  }
}
