package com.fennevio.ia.internal;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Back from the Play services resolution: when Play services are now usable, the screen starts
 * over with its intent; when they are still not, the failure goes to the caller.
 */
public class ActivityResultHandler {
    public static final ActivityResultHandler instance = new ActivityResultHandler();

    static {
        ClassRegistry.register(ActivityResultHandler.class);
    }

    public final void handle(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            throw new IllegalStateException(availability.getErrorString(status));
        }
        activity.recreate();
    }
}
