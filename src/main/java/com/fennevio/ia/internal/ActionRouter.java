package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app for a notification or push message that carries an action: the Home screen
 * gets the action as its "action" extra.
 */
public final class ActionRouter {
    private final Context context;

    public ActionRouter(Context context) {
        this.context = context;
    }

    public final void route(String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action", action);
        if (!(context instanceof Activity)) {
            // A push message's action opens the app from the messaging service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
