package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Small helpers of the error screen: sending an error report and restarting the app after a reset.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Lets the user send the error details with the app of their choice.
     */
    public static void report(Activity activity, String details, String extra) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.fennevio.ia.trustops.R.string.Product_Name));
        send.putExtra(Intent.EXTRA_TEXT, details + "\n" + extra);
        activity.startActivity(Intent.createChooser(send, null));
    }

    /**
     * After the app's data is cleared, starts again from the Home screen in a new task.
     */
    public static void afterReset(Activity activity) {
        ActivityNavigator.startHomeActivity(activity);
    }
}
