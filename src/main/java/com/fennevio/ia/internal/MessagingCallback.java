package com.fennevio.ia.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingCallback implements SuccessListener {
  private FirebaseMessaging messaging;

  public MessagingCallback(FirebaseMessaging messaging) {
    this.messaging = messaging;
  }

  /**
   * The value must be a SyncScheduler or the cast fails. A zero-delay sync starts only if none is
   * already scheduled and the queue has an entry.
   */
  @Override
  public final void onSuccess(Object value) {
    FirebaseMessaging messaging = this.messaging;
    SyncScheduler scheduler = (SyncScheduler) value;
    if (messaging.IconCompatParcelizer.write() && scheduler.queue.peek() != null
        && !scheduler.isSyncScheduled()) {
      scheduler.scheduleSync(0L);
    }
  }
}
