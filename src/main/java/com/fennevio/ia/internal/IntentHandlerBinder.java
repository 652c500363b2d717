/*
 * Binder that stores an IntentHandler, which turns each Intent it is given into a
 * PendingResultImpl.
 */
package com.fennevio.ia.internal;

import android.content.Intent;
import android.os.Binder;

final class IntentHandlerBinder extends Binder {
    final IntentHandler handler;

    interface IntentHandler {
        PendingResultImpl<Void> handleIntent(Intent intent);
    }

    IntentHandlerBinder(IntentHandler intentHandler) {
        this.handler = intentHandler;
    }
}
