package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.fennevio.ia.trustops.R;

/**
 * Offers the user the fix for a Play services problem: install (code 1), update (2) or enable (3)
 * Play services from the store page; the result comes back to the activity under the request code.
 */
public class ErrorResolver {
    public static final ErrorResolver instance = new ErrorResolver();

    static {
        ClassRegistry.register(ErrorResolver.class);
    }

    public final boolean canResolve(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    public final void showResolution(final Activity activity, int errorCode, final int requestCode,
            ErrorResolutionListener listener) {
        int title;
        int text;
        int button;
        if (errorCode == 1) {
            title = R.string.common_google_play_services_install_title;
            text = R.string.common_google_play_services_install_text;
            button = R.string.common_google_play_services_install_button;
        } else if (errorCode == 3) {
            title = R.string.common_google_play_services_enable_title;
            text = R.string.common_google_play_services_enable_text;
            button = R.string.common_google_play_services_enable_button;
        } else {
            title = R.string.common_google_play_services_update_title;
            text = R.string.common_google_play_services_update_text;
            button = R.string.common_google_play_services_update_button;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setOnCancelListener(listener)
                .setPositiveButton(button, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")),
                        requestCode))
                .show();
    }
}
