package com.fennevio.ia.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class RetrySubscribeTask implements Runnable {
  private FirebaseMessaging messaging;

  public RetrySubscribeTask(FirebaseMessaging messaging) {
    this.messaging = messaging;
  }

  @Override
  public final void run() {
    FirebaseMessaging messaging = this.messaging;
    // Acts only when write() passes and touchX is null. It then checks whether the stored token is
    // missing or needs refresh.
    if (messaging.IconCompatParcelizer.write() && messaging.touchX == null) {
      TokenStore.Token token = FirebaseMessaging.RemoteActionCompatParcelizer(messaging.Api34Impl)
          .getToken(messaging.read(), MessagingMetadata.getSenderId(messaging.RemoteActionCompatParcelizer_2));
      if (token == null || token.needsRefresh(messaging.swipeEdge.RemoteActionCompatParcelizer())) {
        // touchY_2 is read under the instance lock, so the check and the call with 0L happen as
        // one step relative to other code that locks messaging.
        synchronized (messaging) {
          if (!messaging.touchY_2) {
            messaging.IconCompatParcelizer(0L);
          }
        }
      }
    }
  }
}
