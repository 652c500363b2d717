/*
 * Builds an approval notification from a push message's data map: onMessage takes a msg and a
 * title from the JSON "alert" entry and a tds string, then passes them to postNotification through
 * showNotification as a four-slot Object array. postNotification picks a large icon and builds a
 * notification whose tap opens TransactionActivity with tds as an extra. It then either posts that
 * notification or starts TransactionActivity directly, depending on what SecureApplication
 * reports. The static counter and state ints are shared by all methods, and most steps rewrite one
 * of them.
 */
package com.fennevio.ia.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Turns a push message into an approval notification, or opens TransactionActivity directly when the
 * app is in the foreground.
 */
public class ApprovalNotifier {

    /**
     * Paired with state: each update adds a constant to one of the two and stores the sum modulo
     * 128 in one of them, so both stay within 0 to 127 as long as they start non-negative.
     */
    private static int counter;
    private static int state;

    /**
     * Supplies the resources, the application object, system services and startActivity for every
     * step of building and showing the notification.
     */
    private final MessageReceiver context;

    static {
        // state is set before counter is read below; counter is still 0 at this point.
        state = 1;
        // Runs once, when the class is first initialised.
        ClassRegistry.register(ApprovalNotifier.class);
        int current = counter;
        // ((a | b) << 1) - (a ^ b) equals a + b, because a|b plus a&b is a+b and a^b is a|b minus
        // a&b. With counter 0 this gives 74 - 37 = 37, so state becomes 37.
        int i = ((current | 37) << 1) - (current ^ 37);
        state = i % 128;
        int i1 = i % 2;
    }

    /**
     * Only args is read; the three int parameters play no part. The result is whatever
     * postNotification returns, which is null when it completes normally.
     */
    public static Object showNotification(Object[] args, int key1, int key2, int hash) {
        return postNotification(args);
    }

    public ApprovalNotifier(MessageReceiver context) {
        this.context = context;
    }

    /**
     * Reads msg and title from the alert JSON. If alert is missing or is not valid JSON, or if msg
     * can't be read, both msg and title end up empty. If only the title read fails, msg is kept
     * and title stays empty.
     */
    public final void onMessage(Map<String, String> msgData) {
        String title = "";
        // Same pattern as the static block; with counter at 0, state becomes 119.
        int i2 = counter + 119;
        state = i2 % 128;
        int i3 = i2 % 2;
        String alert = msgData.get("alert");
        String msg;
        parsed: {
            Throwable error;
            titleFailed: {
                msgFailed: {
                    JSONObject jObject;
                    try {
                        // A missing alert entry becomes a NullPointerException here, which the
                        // catch handles like malformed JSON.
                        jObject = new JSONObject(Objects.requireNonNull(alert));
                    } catch (Throwable th) {
                        error = th;
                        break msgFailed;
                    }
                    int i4 = state + 121;
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    msgRead: {
                        try {
                            if (i5 == 0) {
                                msg = jObject.getString("msg");
                                break msgRead;
                            }
                            msg = jObject.getString("msg");
                        } catch (Throwable th) {
                            error = th;
                            break msgFailed;
                        }
                        int i6 = 76 / 0;
                    }
                    int i7 = counter + 15;
                    state = i7 % 128;
                    int i8 = i7 % 2;
                    try {
                        if (i8 == 0) {
                            jObject.getString("title");
                            throw null;
                        }
                        title = jObject.getString("title");
                        break parsed;
                    } catch (Throwable th) {
                        // The message is kept, the title stays empty
                        error = th;
                        break titleFailed;
                    }
                }
                // Reached only after the JSON or msg step failed, so a notification is still
                // produced with an empty body.
                msg = "";
            }
            error.getMessage();
        }
        // The slot order is fixed: 0 is the notifier, 1 is msg, 2 is title and 3 is tds as a char
        // array. postNotification casts each slot by position, so reordering them makes it throw
        // ClassCastException.
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = msg;
        args[2] = title;
        // A missing tds entry throws NullPointerException here, before anything is shown.
        String tds = Objects.requireNonNull(msgData.get("tds"));
        int i9 = state;
        int i10 = ((i9 | 17) << 1) - (i9 ^ 17);
        counter = i10 % 128;
        int i11 = i10 % 2;
        // Passed as a char array, so it reaches the intent as a char[] extra under the key "tds".
        args[3] = tds.toCharArray();
        showNotification(args, -469954756, 469954756, System.identityHashCode(this));
        int i12 = counter + 109;
        state = i12 % 128;
        int i13 = i12 % 2;
    }

    /**
     * First marks the app so that Home looks at its services again when shown (the application's
     * enabled flag, which Home's startup task clears). With no app activity on screen it posts a
     * notification; with the app in the foreground it starts TransactionActivity directly. Any
     * Throwable is rethrown unchecked.
     */
    private static Object postNotification(Object[] args) {
        try {
            Object[] iconArgs = new Object[1];
            ApprovalNotifier notifier = (ApprovalNotifier) args[0];
            String msg = (String) args[1];
            String title = (String) args[2];
            char[] tds = (char[]) args[3];
            String NOTIFICATION_CHANNEL_ID = "approve_logon_or_action_channel";
            // The application context must be a SecureApplication; otherwise the cast throws
            // ClassCastException, which the outer catch rethrows.
            SecureApplication application = (SecureApplication) notifier.context.getApplicationContext();
            application.setEnabled(true);

            // The launcher icon is the default large icon. It is replaced when Customization's
            // first query returns true, using the resource id that its second query returns.
            Bitmap icon = BitmapFactory.decodeResource(notifier.context.getResources(), com.fennevio.ia.trustops.R.mipmap.ic_launcher);
            Customization isIcon = new Customization(notifier.context.getApplicationContext());
            iconArgs[0] = isIcon;
            if ((Boolean) Customization.dispatch(iconArgs, -2009627518, 2009627518, System.identityHashCode(isIcon))) {
                int i3 = counter;
                int i4 = (i3 & 51) + (i3 | 51);
                state = i4 % 128;
                int i5 = i4 % 2;
                icon = BitmapFactory.decodeResource(notifier.context.getResources(),
                        ((Integer) Customization.dispatch(new Object[]{isIcon}, 1253552041, -1253552038,
                                System.identityHashCode(isIcon))).intValue());
            }
            // The channel with this id is created further down, before notify is called, so it
            // exists by the time the notification is posted.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notifier.context, NOTIFICATION_CHANNEL_ID);
            int i6 = counter + 41;
            state = i6 % 128;
            // The parity of counter + 41 picks a default or high priority here; on the
            // notification path the priority is set again further down.
            NotificationCompat.Builder mBuilder = (i6 % 2 == 0
                    ? builder.setContentTitle(title).setContentText(msg).setPriority(Notification.PRIORITY_DEFAULT)
                    : builder.setContentTitle(title).setContentText(msg).setPriority(Notification.PRIORITY_HIGH))
                    .setSmallIcon(com.fennevio.ia.trustops.R.drawable.ic_stat_notification).setLargeIcon(icon)
                    .setAutoCancel(true);
            // The same intent serves both outcomes: it is wrapped in a PendingIntent for the
            // notification, or it is started directly with FLAG_ACTIVITY_NEW_TASK.
            Intent notificationIntent = new Intent(notifier.context, TransactionActivity.class);
            notificationIntent.putExtra("tds", tds);
            int i7 = state;
            int i8 = (i7 & 21) + (i7 | 21);
            counter = i8 % 128;
            int i9 = i8 % 2;
            // No activity of the app is currently shown
            if ((Class) SecureApplication.dispatch(new Object[]{application}, 2065173669,
                    -2065173667,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) - 1587468396) == null) {
                int i10 = counter;
                int i11 = (i10 & 85) + (i10 | 85);
                state = i11 % 128;
                int i12 = i11 % 2;
                // appStatus is added only on the notification path, never to the directly started
                // intent.
                notificationIntent.putExtra("appStatus", true);
                // The parent stack is added so that pressing back after a tap leads to
                // TransactionActivity's declared parent rather than out of the app.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(notifier.context);
                int i13 = state;
                int i14 = ((i13 | 117) << 1) - (i13 ^ 117);
                counter = i14 % 128;
                if (i14 % 2 == 0) {
                    stackBuilder.addParentStack(TransactionActivity.class);
                    stackBuilder.addNextIntent(notificationIntent);
                    PendingIntent resultPendingIntent;
                    // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                    // is used there. Older releases use FLAG_UPDATE_CURRENT, and the request code
                    // from generateCode keeps separate notifications from sharing one
                    // PendingIntent.
                    if (Build.VERSION.SDK_INT >= 31) {
                        resultPendingIntent =
                                stackBuilder.getPendingIntent(generateCode(), PendingIntent.FLAG_IMMUTABLE);
                        int i15 = counter + 67;
                        state = i15 % 128;
                        int i16 = i15 % 2;
                    } else {
                        resultPendingIntent =
                                stackBuilder.getPendingIntent(generateCode(), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    mBuilder.setContentIntent(resultPendingIntent);
                    // Low priority when TransactionActivity is already the current activity, high
                    // otherwise.
                    if ((Class) SecureApplication.dispatch(new Object[]{application}, 2065173669,
                            -2065173667,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                            .codePointAt(0) - 1587468396) == TransactionActivity.class) {
                        int i17 = counter;
                        int i18 = (i17 & 29) + (i17 | 29);
                        state = i18 % 128;
                        if (i18 % 2 == 0) {
                            mBuilder.setPriority(-1);
                            throw null;
                        }
                        mBuilder.setPriority(-1);
                    } else {
                        mBuilder.setPriority(Notification.PRIORITY_HIGH);
                    }
                    // build() runs after the content intent and final priority are set, because
                    // later builder changes would not reach this Notification.
                    Notification notification = mBuilder.build();
                    NotificationManager mNotifyMgr = (NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Creating a channel whose id already exists does not add a second channel, so
                    // repeating this for every message is harmless.
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Logon or Action requests",
                            NotificationManager.IMPORTANCE_HIGH);
                    int i19 = state + 35;
                    counter = i19 % 128;
                    int i20 = i19 % 2;
                    Objects.requireNonNull(mNotifyMgr).createNotificationChannel(notificationChannel);
                    if ((Class) SecureApplication.dispatch(new Object[]{application}, 2065173669,
                            -2065173667,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                            .codePointAt(0) - 1587468396) != TransactionActivity.class) {
                        int i21 = state;
                        int i22 = (i21 ^ 107) + ((i21 & 107) << 1);
                        counter = i22 % 128;
                        if (i22 % 2 != 0) {
                            // Only set when TransactionActivity is not shown.
                            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                        } else {
                            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                        }
                    }
                    // Assigning flags replaces whatever flags build() produced, leaving only
                    // FLAG_AUTO_CANCEL, which matches setAutoCancel(true).
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // The id is a random value from 0 to 99. Separate approvals usually stack, but
                    // two that draw the same id replace each other.
                    int mId = new SecureRandom().nextInt(100);
                    NotificationManager manager = Objects.requireNonNull(mNotifyMgr);
                    int i23 = counter;
                    int i24 = (i23 & 77) + (i23 | 77);
                    state = i24 % 128;
                    if (i24 % 2 == 0) {
                        manager.notify(mId, notification);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    manager.notify(mId, notification);
                    return null;
                }
                stackBuilder.addParentStack(TransactionActivity.class);
                stackBuilder.addNextIntent(notificationIntent);
                int sdkInt = Build.VERSION.SDK_INT;
                ((Object) null).hashCode();
                throw null;
            }
            // Reached when the first SecureApplication query returned a class. TransactionActivity
            // is started directly only when this count query is above zero; otherwise nothing is
            // shown and null is returned.
            if (((Integer) SecureApplication.dispatch(new Object[]{application}, -197932938, 197932945,
                    System.identityHashCode(application))).intValue() > 0) {
                int i25 = state;
                int i26 = (i25 & 53) + (i25 | 53);
                counter = i26 % 128;
                if (i26 % 2 != 0) {
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MessageReceiver service = notifier.context;
                    ((Object) null).hashCode();
                    throw null;
                }
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifier.context.startActivity(notificationIntent);
                int i27 = counter;
                int i28 = ((i27 | 73) << 1) - (i27 ^ 73);
                state = i28 % 128;
                int i29 = i28 % 2;
            }
            return null;
        } catch (Throwable thrown) {
            // The caught Throwable itself is thrown, not wrapped, so callers see its original
            // type. The throw keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same slot layout as onMessage but skips the JSON parsing; tds is stored exactly as
     * given.
     */
    private void dispatch(String msg, String title, char[] tds) {
        showNotification(new Object[]{this, msg, title, tds}, -469954756, 469954756, System.identityHashCode(this));
    }

    /**
     * Derives a PendingIntent request code from the clock. When i7 is even, i9 is 4509 +
     * 503·vLength and the bit terms in time cancel out, so the substring starts at vLength − 9.
     * For a 13-digit millisecond string the start is 4, and 1234567890123 yields 567890123. The
     * code therefore fits in an int and changes from one millisecond to the next.
     */
    private static int generateCode() {
        int i2 = state + 113;
        counter = i2 % 128;
        int i3 = i2 % 2;
        String strSysTime = String.valueOf(System.currentTimeMillis());
        int vLength = strSysTime.length();
        int endIndex = strSysTime.length();
        int i4 = counter + 63;
        state = i4 % 128;
        int i5 = i4 % 2;
        int time = (int) System.currentTimeMillis();
        int i6 = state;
        int i7 = (i6 ^ 0x1f) + ((i6 & 0x1f) << 1);
        int i8 = i7 % 128;
        counter = i8;
        int i9;
        if (i7 % 2 != 0) {
            i9 = 4509 % (503 << vLength);
        } else {
            i9 = 4509 + vLength * 503;
        }
        int i10 = ~vLength;
        int i11 = ~(i10 ^ time | i10 & time);
        int i12 = 0xfffffff7 ^ vLength | ~8 & vLength;
        int i13 = (i8 & 0x7b) + (i8 | 0x7b);
        state = i13 % 128;
        int i14 = i13 % 2;
        int i15 = ~i12;
        int i16 = i14 == 0 ? i9 + (i11 & i15 | i11 ^ i15) * -502 : i9 - ~-(-((i11 & i15 | i11 ^ i15) * -502)) - 1;
        int i17 = (i8 ^ 0x63) + ((i8 & 0x63) << 1);
        state = i17 % 128;
        int i18 = i17 % 2;
        int i19 = ~time;
        int i20 = i19 & i10 | i10 ^ i19;
        int i21 = i16 - ~(-502 * ~(i20 & ~8 | i20 ^ 0xfffffff7)) - 1;
        System.currentTimeMillis();
        System.currentTimeMillis();
        int i22 = ~vLength;
        int i23 = ~(time & 8 | 8 ^ time);
        int i24 = -(-(502 * (i22 & i23 | i22 ^ i23)));
        // ((a | b) << 1) - (a ^ b) is a + b, so the start index is i21 + i24.
        String digits = strSysTime.substring(((i21 | i24) << 1) - (i24 ^ i21), endIndex);
        int i25 = counter;
        int i26 = (i25 & 0x49) + (i25 | 0x49);
        state = i26 % 128;
        int i27 = i26 % 2;
        // Leading zeros in the digits are accepted, so for example 000123456 parses to 123456.
        int code = Integer.valueOf(digits).intValue();
        if (i27 == 0) {
            int i28 = 60 / 0;
        }
        int i29 = counter + 37;
        state = i29 % 128;
        int i30 = i29 % 2;
        return code;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown without this
     * method declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
