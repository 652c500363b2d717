package com.fennevio.ia.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service base (not served). The app's receiver extends it; the
 * messaging stand-in (FirebaseMessaging.deliver) makes the declared receiver and hands it each
 * message, as the push service would.
 */
public abstract class MessagingServiceBase extends Service {

    public void onMessageReceived(IncomingMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs one message through a service the way the push service does: create, receive, destroy. */
    public static void deliver(MessagingServiceBase service, Context base, Bundle bundle) {
        service.attachBaseContext(base);
        service.onCreate();
        try {
            service.onMessageReceived(new IncomingMessage(bundle));
        } finally {
            service.onDestroy();
        }
    }
}
