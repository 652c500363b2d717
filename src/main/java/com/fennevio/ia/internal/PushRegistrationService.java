/*
 * An IntentService that gets a push token and, when it differs from the stored one or was never
 * confirmed as sent, records it. The token arrives through a listener attached to a pending
 * result. With a usable token, storePushId is reached via dispatch and runs on its own thread.
 * That thread passes the id to the device, writes the sentTokenToServer flag and devicePushId to
 * default preferences, and sends an updatePushIDComplete local broadcast. A null token or a failed
 * result is reported by a broadcast with state error and a msg extra.
 */
package com.fennevio.ia.internal;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

public class PushRegistrationService extends IntentService {
    private static int flowCounter = 1;
    private static final AppLogger logger = AppLoggers.forClass(PushRegistrationService.class);
    private static int flowIndex;

    public PushRegistrationService() {
        super("RegIntentService");
    }

    /**
     * Starts a token request and attaches a listener. The method returns once the listener is
     * added, so the outcome is handled later inside the listener.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        int i1 = flowIndex + 59;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            TokenSource tokenSource = FirebaseMessaging.getInstance().touchX;
            ((Object) null).hashCode();
            throw null;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TokenSource tokenSource = messaging.touchX;
        PendingResultImpl container;
        // When the messaging instance has a token source, the request goes through it. Otherwise a
        // TokenFetchTask is queued on the instance's executor, and that task's ResultSource
        // supplies the pending result.
        if (tokenSource != null) {
            container = tokenSource.requestToken();
            int index = flowIndex;
            int i2 = (index & 5) + (index | 5);
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
        } else {
            ResultSource source = new ResultSource<>();
            messaging.createOnBackEvent.execute(new TokenFetchTask(messaging, source));
            int index = flowIndex;
            int i2 = ((index | 0x57) << 1) - (index ^ 0x57);
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                PendingResultImpl pending = source.pending;
                throw null;
            }
            container = source.pending;
        }
        final PushRegistrationService service = this;
        CompletionListener listener = new CompletionListener<String>() {
            private static int stepIndex;
            private static int stepCounter = 1;

            @Override
            public final void onComplete(PendingResultImpl<String> result) {
                // Every outcome uses this one action. Receivers tell outcomes apart by the state
                // extra, and the success path's broadcast is sent later from storePushId's thread.
                Intent intent1 = new Intent("updatePushIDComplete");
                if (result.succeeded()) {
                    int counter = stepCounter;
                    int i5 = (counter ^ 1) + ((counter & 1) << 1);
                    stepIndex = i5 % 128;
                    int i6 = i5 % 2;
                    String s = result.value();
                    // A successful result can still carry a null token, which is handled below as
                    // an error.
                    if (s != null) {
                        int index = stepIndex;
                        int i8 = (index & 5) + (index | 5);
                        stepCounter = i8 % 128;
                        int i9 = i8 % 2;
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.getBaseContext());
                        int counter2 = stepCounter;
                        int i10 = (counter2 ^ 0x43) + ((counter2 & 0x43) << 1);
                        stepIndex = i10 % 128;
                        int i11 = i10 % 2;
                        String string = defaultSharedPreferences.getString("devicePushId", "");
                        boolean z = defaultSharedPreferences.getBoolean("sentTokenToServer", false);
                        int i12 = stepCounter + 29;
                        stepIndex = i12 % 128;
                        int i13 = i12 % 2;
                        // If the token equals the stored id and the sent flag is true, the
                        // callback returns without storing or broadcasting. A matching token with
                        // the flag false, or any different token, goes on to be stored.
                        if (!string.isEmpty() && string.equals(s)) {
                            int counter3 = stepCounter;
                            int i14 = counter3 + 31;
                            stepIndex = i14 % 128;
                            if (i14 % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            if (z) {
                                int i15 = ((counter3 | 0x6d) << 1) - (counter3 ^ 0x6d);
                                stepIndex = i15 % 128;
                                int i16 = i15 % 2;
                                PushRegistrationService.getLogger();
                                return;
                            }
                        }
                        // The flag is cleared before the store starts. If the store then fails, a
                        // later run sees the flag as false and stores the same token again.
                        defaultSharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                        PushRegistrationService.dispatch(new Object[]{service, s}, 1677631898, -1677631898,
                                (int) System.currentTimeMillis());
                        int i14 = stepIndex + 25;
                        stepCounter = i14 % 128;
                        int i15 = i14 % 2;
                        return;
                    }
                    // Null token: report an error and store nothing.
                    PushRegistrationService.getLogger();
                    intent1.putExtra("state", "error");
                    intent1.putExtra("msg", "token is empty");
                    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(service.getApplicationContext());
                    int i7 = stepCounter + 13;
                    stepIndex = i7 % 128;
                    int i8 = i7 % 2;
                    instance.sendBroadcast(intent1);
                    int i9 = stepIndex;
                    int i10 = (i9 ^ 0x5f) + ((i9 & 0x5f) << 1);
                    stepCounter = i10 % 128;
                    if (i10 % 2 == 0) {
                        int i11 = 5 / 0;
                    }
                    return;
                }
                // Failed result: report that no token is available. Nothing is stored and the
                // preferences are left unchanged.
                PushRegistrationService.getLogger();
                result.error();
                int counter = stepCounter;
                int i5 = ((counter | 0x27) << 1) - (counter ^ 0x27);
                stepIndex = i5 % 128;
                int i6 = i5 % 2;
                intent1.putExtra("state", "error");
                intent1.putExtra("msg", "token is not available");
                int counter2 = stepCounter;
                int i7 = (counter2 ^ 0x1b) + ((counter2 & 0x1b) << 1);
                stepIndex = i7 % 128;
                int i8 = i7 % 2;
                LocalBroadcastManager instance = LocalBroadcastManager.getInstance(service.getApplicationContext());
                int i9 = stepCounter + 65;
                stepIndex = i9 % 128;
                if (i9 % 2 != 0) {
                    instance.sendBroadcast(intent1);
                    throw null;
                }
                instance.sendBroadcast(intent1);
            }
        };
        int index = flowIndex;
        int i2 = ((index | 0x25) << 1) - (index ^ 0x25);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        container.addListener(listener);
    }

    /**
     * Starts a new thread and returns at once. The thread records the id with the device, then in
     * preferences, and broadcasts the outcome.
     */
    private void storePushId(final String pushId) {
        new Thread() {
            private static int stepCounter = 1;
            private static int stepIndex;

            @Override
            public final void run() {
                Intent intent = new Intent("updatePushIDComplete");
                try {
                    PushRegistrationService.getLogger();
                    // The id is handed to the device first. If this throws, neither preference
                    // is updated and the catch broadcasts the error.
                    DeviceProvider.getDevice(PushRegistrationService.this.getApplicationContext(), null).updateDeviceInfo("pushid", pushId.toCharArray(), null, null);
                    int i5 = stepCounter + 53;
                    stepIndex = i5 % 128;
                    int i6 = i5 % 2;
                    if (i6 != 0) {
                        PreferenceManager.getDefaultSharedPreferences(PushRegistrationService.this.getBaseContext()).edit();
                        throw null;
                    }
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PushRegistrationService.this.getBaseContext());
                    // The sent flag and the id are written in two separate edits, with the flag
                    // written first.
                    defaultSharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                    SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                    int i7 = stepCounter + 113;
                    stepIndex = i7 % 128;
                    int i8 = i7 % 2;
                    if (i8 != 0) {
                        edit.putString("devicePushId", pushId).apply();
                        int i9 = 21 / 0;
                    } else {
                        edit.putString("devicePushId", pushId).apply();
                    }
                    // A finished broadcast carries the token itself as msg.
                    intent.putExtra("state", "finished");
                    String s = pushId;
                    int i9 = stepCounter;
                    int i10 = ((i9 | 0x57) << 1) - (i9 ^ 0x57);
                    stepIndex = i10 % 128;
                    int i11 = i10 % 2;
                    intent.putExtra("msg", s);
                    PushRegistrationService.getLogger();
                } catch (Throwable th) {
                    // Any Throwable from the device call or the preference writes becomes an error
                    // broadcast with its message. That message can be null.
                    String message = th.getMessage();
                    intent.putExtra("state", "error");
                    intent.putExtra("msg", message);
                    PushRegistrationService.getLogger();
                }
                // Sent after the try, so both success and error go out with the same action
                // through the in-process LocalBroadcastManager.
                LocalBroadcastManager.getInstance(PushRegistrationService.this.getApplicationContext()).sendBroadcast(intent);
                int i5 = stepCounter;
                int i6 = (i5 & 0xf) + (i5 | 0xf);
                int i7 = stepIndex = i6 % 128;
                int i8 = i6 % 2;
                int i9 = i7 + 69;
                stepCounter = i9 % 128;
                if (i9 % 2 == 0) {
                    int i10 = 69 / 0;
                }
            }
        }.start();
        int counter = flowCounter;
        int i2 = (counter ^ 0x21) + ((counter & 0x21) << 1);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * objArr[0] must be the service and objArr[1] the token string; otherwise the casts throw
     * ClassCastException.
     */
    private static Object invokeStorePushId(Object[] objArr) {
        PushRegistrationService service = (PushRegistrationService) objArr[0];
        String str = (String) objArr[1];
        int index = flowIndex;
        int i1 = (index & 0x51) + (index | 0x51);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        service.storePushId(str);
        int index2 = flowIndex;
        int i3 = (index2 & 0x7d) + (index2 | 0x7d);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    static {
        int i = flowCounter;
        int i2 = (i & 7) + (i | 7);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The three int arguments are never read. The call simply forwards objArr to
     * invokeStorePushId.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return invokeStorePushId(objArr);
    }

    /**
     * Returns the shared static logger. Every call site in this class discards the returned value.
     */
    static AppLogger getLogger() {
        int i1 = flowCounter;
        int i2 = (i1 ^ 0x73) + ((i1 & 0x73) << 1);
        flowIndex = i2 % 128;
        AppLogger result;
        if (i2 % 2 != 0) {
            result = logger;
            int i3 = 70 / 0;
        } else {
            result = logger;
        }
        int i3 = ((i1 | 0x3d) << 1) - (i1 ^ 0x3d);
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Packs the service and token the same way the listener does and sends them through dispatch.
     */
    static void startStorePushId(PushRegistrationService service, String s) {
        dispatch(new Object[]{service, s}, 1677631898, -1677631898, (int) System.currentTimeMillis());
    }
}
