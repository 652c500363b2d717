package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Back from the Play services resolution: when Play services are now installed, the screen starts
 * over with its intent; when they are still missing, the failure goes to the caller.
 */
public class ActivityResultHandler {
    public static final ActivityResultHandler instance = new ActivityResultHandler();

    static {
        ClassRegistry.register(ActivityResultHandler.class);
    }

    public final void handle(Activity activity) throws PackageManager.NameNotFoundException {
        activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        activity.recreate();
    }
}
