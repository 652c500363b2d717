/*
 * Builds and shows the dialogs and notifications that go with an availability error code, and
 * leaves code checks and resolution intents to AvailabilityBase. One shared INSTANCE is created
 * when the class loads and returned by getInstance. Both showErrorDialog overloads wrap a
 * resolution intent in a ListMenuPresenter, pass it to createErrorDialog and then give the dialog
 * to showDialog, which picks a support or a platform fragment manager. Both showErrorNotification
 * overloads turn a resolution into a PendingIntent for postNotification, which builds the
 * notification, makes sure its channel exists and posts it under one of two fixed ids.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.errorprone.annotations.RestrictedInheritance;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

@RestrictedInheritance(allowedOnPath = ".*java.*/com/google/android/gms.*", allowlistAnnotations = {
        InheritanceAllowed.class, FakeAllowed.class
}, explanation = "Sub classing of GMS Core's APIs are restricted to GMS Core client libs and testing fakes.", link = "go/gmscore-restrictedinheritance")
public class SupportActionModeWrapper extends AvailabilityBase {

    /** Lock object used around notification channel setup. */
    private static final Object LOCK = new Object();

    /** Instance of {@link SupportActionModeWrapper}. */
    public static final SupportActionModeWrapper INSTANCE = new SupportActionModeWrapper();

    /**
     * Creates a dialog to deal with a Google Play services error code.
     *
     * @return a dialog; null if the error code is 0
     */
    public static Dialog createErrorDialog(Context context, int errorCode, ListMenuPresenter listener,
            DialogInterface.OnCancelListener onCancelListener) {
        // Code 0 yields no dialog, and both showErrorDialog overloads turn that null into a false
        // result without showing anything.
        if (errorCode == 0) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        android.app.AlertDialog.Builder builder = null;
        // The builder gets an explicit theme argument only when the theme's alertDialogTheme
        // resolves to an entry named Theme.Dialog.Alert. In every other case the next check falls
        // back to a builder that uses the context's own theme.
        if ("Theme.Dialog.Alert".equals(
                context.getResources().getResourceEntryName(typedValue.resourceId))) {
            builder = new android.app.AlertDialog.Builder(context, 5);
        }
        if (builder == null) {
            builder = new android.app.AlertDialog.Builder(context);
        }
        // The message, button text and title all come from ErrorStrings for the code. The button
        // and the title are left off when they are null, so a dialog can consist of only a
        // message.
        builder.setMessage(ErrorStrings.getMessage(context, errorCode));
        if (onCancelListener != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        String positiveButtonText = ErrorStrings.getButtonText(context, errorCode);
        if (positiveButtonText != null) {
            // A click on the positive button goes to the ListMenuPresenter, which each caller
            // builds around the resolution intent and request code.
            builder.setPositiveButton(positiveButtonText, listener == null ? null : listener);
        }
        String title = ErrorStrings.getTitle(context, errorCode);
        if (title != null) {
            builder.setTitle(title);
        }
        // The IllegalArgumentException is only created so that the log entry carries the caller's
        // stack trace; it is never thrown.
        Log.w("GoogleApiAvailability",
                String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", errorCode),
                new IllegalArgumentException());
        return builder.create();
    }

    static void showDialog(Activity activity, Dialog p, String dialogTag, DialogInterface.OnCancelListener onCancelListener) {
        // A FragmentActivity gets the dialog through its support fragment manager via
        // ViewPropertyAnimatorCompatSet. Any other activity uses the platform fragment manager via
        // SupportActionModeWrapperCallbackWrapper.
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            ViewPropertyAnimatorCompatSet.newInstance(p, onCancelListener).show(supportFragmentManager, dialogTag);
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            SupportActionModeWrapperCallbackWrapper.newInstance(p, onCancelListener).show(fragmentManager, dialogTag);
        }
    }

    // Like the other overrides in this class, this only forwards to AvailabilityBase. Being final,
    // it cannot be changed by a subclass.
    @Override
    public final String getErrorString(int errorCode) {
        return super.getErrorString(errorCode);
    }

    /**
     * Posts a notification for the given error code.
     */
    public final void showErrorNotification(Context context, int errorCode) {
        // Here the tracking source "n" is passed, while the dialog paths pass "d". If no intent
        // comes back, postNotification still runs with a null resolution; it then posts nothing,
        // except for code 18, which schedules a delayed message instead.
        Intent intent = getResolutionIntent(context, errorCode, "n");
        postNotification(context, errorCode,
                intent == null ? null
                : PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.extraFlags | 0x8000000));
    }

    /**
     * Shows a dialog with an indeterminate progress bar and returns it.
     */
    public final Dialog showUpdatingDialog(Activity activity, DialogInterface.OnCancelListener onCancelListener) {
        // An indeterminate large progress bar is the dialog's only view. The message is taken from
        // ErrorStrings for code 18, the same code that postNotification defers instead of posting.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(0);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(ErrorStrings.getMessage(activity, 18));
        builder.setPositiveButton("", null);
        android.app.AlertDialog dialog = builder.create();
        // The dialog is shown under its own tag, separate from the error dialog's tag, and then
        // returned to the caller.
        showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", onCancelListener);
        return dialog;
    }

    final void postNotification(Context context, int errorCode, PendingIntent resolution) {
        Log.w("GoogleApiAvailability",
                String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", Integer.valueOf(errorCode), null),
                new IllegalArgumentException());
        // This return comes before the resolution check, so for code 18 even a non-null resolution
        // is ignored.
        if (errorCode == 18) {
            // Schedules a follow-up message in two minutes instead of posting a notification.
            new AvailabilityHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
            return;
        }
        // Without a resolution nothing is posted; only code 6 also logs a warning that points to
        // the ConnectionStatus overload.
        if (resolution == null) {
            if (errorCode == 6) {
                Log.w("GoogleApiAvailability",
                        "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
            }
            return;
        }
        String title = ErrorStrings.getNotificationTitle(context, errorCode);
        String text = ErrorStrings.getNotificationText(context, errorCode);
        Resources resources = context.getResources();
        Object systemService = context.getSystemService("notification");
        // A missing notification service fails here with NullPointerException, before the builder
        // is created.
        if (systemService == null) {
            throw new NullPointerException("null reference");
        }
        NotificationManager manager = (NotificationManager) systemService;
        // Shared setup: the notification stays on this device, is cancelled when tapped, and shows
        // its full text in a BigTextStyle.
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context)
                .setLocalOnly(true).setAutoCancel(true).setContentTitle(title)
                .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(text));
        // Wearables use the app's own icon. When canOpenOnPhone holds, the resolution becomes an
        // open-on-phone action instead of the tap target. Other devices use the system warning
        // icon, a ticker, the current time and the short text, with the resolution as the tap
        // target.
        if (DeviceTraits.isWearable(context.getPackageManager())) {
            builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(2);
            if (DeviceTraits.canOpenOnPhone(context)) {
                builder.addAction(com.fennevio.ia.trustops.R.drawable.common_full_open_on_phone,
                        resources.getString(com.fennevio.ia.trustops.R.string.common_open_on_phone), resolution);
            } else {
                builder.setContentIntent(resolution);
            }
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setTicker(resources.getString(com.fennevio.ia.trustops.R.string.common_google_play_services_notification_ticker))
                    .setWhen(System.currentTimeMillis()).setContentIntent(resolution).setContentText(text);
        }
        synchronized (LOCK) {}
        // If the fixed channel is missing, it is created. If it exists under a different name, it
        // is renamed and submitted again, because createNotificationChannel also updates the name
        // of an existing channel.
        NotificationChannel notificationChannel = manager.getNotificationChannel("com.google.android.gms.availability");
        String channelName = context.getResources()
                .getString(com.fennevio.ia.trustops.R.string.common_google_play_services_notification_channel_name);
        if (notificationChannel == null) {
            manager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", channelName, 4));
        } else if (!channelName.contentEquals(notificationChannel.getName())) {
            notificationChannel.setName(channelName);
            manager.createNotificationChannel(notificationChannel);
        }
        // The channel id must be set before build so that the notification belongs to the channel
        // ensured above.
        builder.setChannelId("com.google.android.gms.availability");
        Notification notification = builder.build();
        int notificationId;
        // Codes 1, 2 and 3 share id 10436 and also reset
        // ServicesState.Tracker.notificationCancelled to false; every other code uses id 39789.
        // Because the ids are fixed, a later post with the same id replaces the earlier
        // notification.
        if (errorCode != 1 && errorCode != 2 && errorCode != 3) {
            notificationId = 39789;
        } else {
            ServicesState.Tracker.notificationCancelled.set(false);
            notificationId = 10436;
        }
        manager.notify(notificationId, notification);
    }

    /**
     * Shows an error dialog whose resolution is started through the given host.
     *
     * @return false if no dialog was created for the error code
     */
    @ResultIgnorabilityUnspecified
    public final boolean showErrorDialog(Activity activity, DialogHost host, int errorCode, int requestCode,
            DialogInterface.OnCancelListener onCancelListener) {
        // The resolution intent, tagged "d", is wrapped with the host and the request code into
        // the listener used by the dialog's positive button.
        Dialog dialog = createErrorDialog(activity, errorCode,
                ListMenuPresenter.forHost(host, getResolutionIntent(activity, errorCode, "d"), requestCode), onCancelListener);
        // createErrorDialog returns null only for code 0, so that is the one case that returns
        // false.
        if (dialog == null) {
            return false;
        }
        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", onCancelListener);
        return true;
    }

    @Override
    public final boolean hasResolution(int errorCode) {
        return super.hasResolution(errorCode);
    }

    /**
     * Posts a notification that starts the resolution of the given connection status.
     *
     * @return true if a notification was posted
     */
    public final boolean showErrorNotification(Context context, ConnectionStatus connectionResult,
            int connectionFormId) {
        // Instant apps never get this notification.
        if (AppChecks.isInstantApp(context)) {
            return false;
        }
        PendingIntent intent = null;
        // The result's own PendingIntent is used only when its code is nonzero. Otherwise
        // AvailabilityBase is asked for one with request code 0, and a null answer means no
        // notification.
        if (connectionResult.errorCode != 0 && connectionResult.resolution != null) {
            intent = connectionResult.resolution;

        } else {
            intent = super.getResolutionPendingIntent(context, connectionResult.errorCode, 0);
        }
        if (intent == null) {
            return false;
        }
        // The resolution is wrapped through GoogleApiActivity.Ev_ together with the form id, and
        // the result goes into a new PendingIntent. Unlike the int overload, this one takes its
        // extra flags from IntentFlagDefaults. True is returned even when postNotification posts
        // nothing, as happens for code 18.
        postNotification(context, connectionResult.errorCode,
            PendingIntent.getActivity(context, 0, GoogleApiActivity.Ev_(context, intent, connectionFormId, true),
                IntentFlagDefaults.extraFlags | 0x8000000));

        return true;
    }

    @Override
    public final Intent getResolutionIntent(Context context, int errorCode, String trackingSource) {
        return super.getResolutionIntent(context, errorCode, trackingSource);
    }

    @Override
    public final PendingIntent getResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return super.getResolutionPendingIntent(context, errorCode, requestCode);
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final int checkAvailability(Context context) {
        return super.checkAvailability(context);
    }

    /**
     * Registers a receiver for added packages.
     *
     * @return the receiver, or null if it was unregistered again right away
     */
    @ResultIgnorabilityUnspecified
    public final PackageAddedReceiver registerPackageAddedReceiver(Context context, UpdateCallback callback) {
        // The filter matches PACKAGE_ADDED broadcasts. The package data scheme is needed because
        // those intents carry package data and would not match a filter without it.
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        PackageAddedReceiver receiver = new PackageAddedReceiver(callback);
        MenuItemWrapperICS.registerReceiver(context, receiver, filter);
        receiver.attach(context);
        // The receiver is registered before this check. If com.google.android.gms is not being
        // updated, the callback runs at once, the receiver is unregistered and null is returned.
        // Otherwise the live receiver is returned.
        if (!ServicesState.Tracker.isUpdating(context, "com.google.android.gms")) {
            callback.onReady();
            receiver.unregister();
            return null;
        }
        return receiver;
    }

    @Override
    public final int checkAvailability(Context context, int minVersion) {
        return super.checkAvailability(context, minVersion);
    }

    /**
     * Shows an error dialog whose resolution is started from the activity.
     *
     * @return false if no dialog was created for the error code
     */
    @ResultIgnorabilityUnspecified
    public final boolean showErrorDialog(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener onCancelListener) {
        // Works like the host overload, except that the listener is built with forActivity.
        Dialog dialog = createErrorDialog(activity, errorCode,
                ListMenuPresenter.forActivity(activity, getResolutionIntent(activity, errorCode, "d"), requestCode),
                onCancelListener);
        if (dialog == null) {
            return false;
        }
        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", onCancelListener);
        return true;
    }

    // Returns the single instance created when the class loads.
    public static SupportActionModeWrapper getInstance() {
        return INSTANCE;
    }
}
