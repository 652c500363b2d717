/*
 * Holds a lazily created, process-wide PushRegistry singleton and two static push-setup helpers.
 * One reads a stored device push id from the default shared preferences. The other checks Google
 * Play services availability for an activity. getInstance goes through dispatch, which ignores all
 * of its arguments and always calls the synchronized getOrCreateInstance.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PushRegistry {
    private static int stateCounter = 1;
    /**
     * Declared volatile so that a reference written under the class lock in getOrCreateInstance is
     * visible to threads that read it afterwards.
     */
    private static volatile PushRegistry instance;
    private static int stateValue;

    static {
        ClassRegistry.register(PushRegistry.class);
        int i = stateCounter;
        int i1 = (i ^ 0x27) + ((i & 0x27) << 1);
        stateValue = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Ignores every argument and always returns the singleton.
     */
    public static Object dispatch(Object[] args, int low, int high, int hash) {
        return getOrCreateInstance(args);
    }

    /**
     * Being static synchronized, the null check and the construction run under the class lock, so
     * at most one instance is ever created.
     */
    private static synchronized Object getOrCreateInstance(Object[] args) {
        int i1 = stateValue + 67;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        if (instance == null) {
            instance = new PushRegistry();
            int i3 = stateCounter;
            int i4 = ((i3 | 0x7b) << 1) - (i3 ^ 0x7b);
            stateValue = i4 % 128;
            int i5 = i4 % 2;
        }
        return instance;
    }

    public static String getDevicePushId(Context context) {
        int i1 = stateCounter + 93;
        stateValue = i1 % 128;
        int i2 = i1 % 2;
        // If the key was never written, the caller gets the empty-string default rather than null.
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("devicePushId", "");
        int i3 = stateValue + 25;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return string;
    }

    public static boolean checkPlayServices(Activity activity) {
        int i1 = stateCounter + 69;
        stateValue = i1 % 128;
        if (i1 % 2 != 0) {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            throw null;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // A status of 0 is ConnectionResult.SUCCESS in Play services, the only case that returns
        // true.
        int status = availability.isGooglePlayServicesAvailable(activity);
        // Any other status returns false. When the status is user-resolvable, an error dialog
        // offering the resolution is shown first, with its result coming back to the activity
        // under the dialog's request code.
        if (status != 0) {
            if (availability.isUserResolvableError(status)) {
                int i3 = stateValue + 3;
                stateCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    availability.getErrorResolutionIntent(activity, status, "d");
                    ((Object) null).hashCode();
                    throw null;
                }
                Intent resolutionIntent = availability.getErrorResolutionIntent(activity, status, "d");
                int i4 = stateCounter;
                int i5 = (i4 ^ 0x57) + ((i4 & 0x57) << 1);
                stateValue = i5 % 128;
                availability.getErrorDialog(activity, status,
                        i5 % 2 != 0 ? 4274
                        : 9000, null).show();
            }
            int i3 = stateCounter + 95;
            stateValue = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 71 / 0;
            }
            return false;
        }
        return true;
    }

    public static PushRegistry getInstance() {
        // The current time passed here is ignored by dispatch.
        return (PushRegistry) dispatch(new Object[0], -493228591, 493228591, (int) System.currentTimeMillis());
    }
}
