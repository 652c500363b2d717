package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app for a notification that carries an action: the Home screen gets the action as
 * its "action" extra.
 */
public final class ActionRouter {
    private final Activity activity;

    public ActionRouter(Activity activity) {
        this.activity = activity;
    }

    public final void route(String action) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("action", action);
        activity.startActivity(intent);
    }
}
