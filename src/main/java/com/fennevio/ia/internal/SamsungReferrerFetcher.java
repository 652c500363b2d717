/*
 * Fetches the Galaxy Store install referrer and its click and install-begin timestamps into static
 * fields, then signals a waiting caller through one stored callback. fetchReferrer builds the
 * store client by reflection, connects it with a dynamic proxy that stands in for the state
 * listener, and starts a 1.5-second timer. Whichever comes first fires the callback and clears the
 * field: the listener's OK path (onReferrerFinished), a non-OK response (failFetch), the timer
 * (releaseCallback) or a reflection exception. Within this class, fetchLocked is set only on the
 * failure paths.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Timer;
import java.util.TimerTask;

public final class SamsungReferrerFetcher
extends StoreReferrer {
    /**
     * Holds the referrer from the last OK response and stays null until that path stores it.
     */
    static String referrer = null;
    static boolean fetchLocked;
    /**
     * Both timestamps start at Long.MIN_VALUE (see the static block) and are reset to it when the
     * store returns null, so MIN_VALUE marks an unknown time.
     */
    static Long installTimestamp;
    static Long clickTimestamp;
    static boolean fetchStarted;
    /**
     * Single pending notification target; each completion path reads it, calls onResult and sets
     * it to null, so later paths find nothing to call.
     */
    private static ReferrerCallback callback;

    // Queries the Samsung Galaxy Store install referrer through reflection, so the client library stays optional.
    public static void fetchReferrer(Context context, ReferrerCallback callback) {
        // Set first, before any reflective call can throw.
        fetchStarted = true;
        // Stored before connecting so the listener, the timer and the catch block can all reach
        // it.
        SamsungReferrerFetcher.callback = callback;
        try {
            Object[] connectionArgs = new Object[1];
            final Class<?> clientClass = Class.forName("com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerClient");
            Object builder = clientClass.getMethod("newBuilder", Context.class).invoke(clientClass, context);
            final Object client = Class.forName("com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerClient$Builder").getMethod("build").invoke(builder);
            Class<?>[] proxyInterfaces = new Class<?>[1];
            Class<?>[] parameterTypes = new Class<?>[1];
            Class<?> listenerClass = Class.forName("com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerStateListener");
            parameterTypes[0] = listenerClass;
            proxyInterfaces[0] = listenerClass;
            Method startConnection = clientClass.getMethod("startConnection", parameterTypes);
            // The listener interface is known only at runtime, so a Proxy implements it; each
            // listener call is routed into this handler and dispatched by method name.
            connectionArgs[0] = (Proxy)Proxy.newProxyInstance(listenerClass.getClassLoader(), proxyInterfaces, new InvocationHandler() {
                @Override
                public final Object invoke(Object proxy, Method method, Object[] methodArgs) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
                    if (method.getName().equals("onInstallReferrerSetupFinished")) {
                        // The first argument is the boxed response code.
                        Number responseCode = (Integer)methodArgs[0];
                        String message = "Samsung Galaxy Store onInstallReferrerSetupFinished, responseCode = ".concat(String.valueOf(responseCode));
                        if (LogSettings.loggingEnabled && !TextUtils.isEmpty(message)) {
                            Log.i("BranchSDK", message);
                        }
                        // OK is a static field, hence getInt(null); the code is compared against
                        // the library's own constant rather than a literal.
                        int ok = Class.forName("com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerClient$InstallReferrerResponse").getField("OK").getInt(null);
                        if (responseCode.intValue() == ok) {
                            Method getInstallReferrer = clientClass.getMethod("getInstallReferrer");
                            Class<?> detailsClass = Class.forName("com.sec.android.app.samsungapps.installreferrer.api.ReferrerDetails");
                            Method getReferrer = detailsClass.getMethod("getInstallReferrer");
                            Method getClickTimestamp = detailsClass.getMethod("getReferrerClickTimestampSeconds");
                            Method getInstallTimestamp = detailsClass.getMethod("getInstallBeginTimestampSeconds");
                            Object details = getInstallReferrer.invoke(client);
                            SamsungReferrerFetcher.referrer = (String)getReferrer.invoke(details);
                            SamsungReferrerFetcher.clickTimestamp = (Long)getClickTimestamp.invoke(details);
                            SamsungReferrerFetcher.installTimestamp = (Long)getInstallTimestamp.invoke(details);
                            // A null timestamp becomes Long.MIN_VALUE so the longValue() calls
                            // below cannot throw.
                            if (SamsungReferrerFetcher.clickTimestamp == null) {
                                SamsungReferrerFetcher.clickTimestamp = Long.MIN_VALUE;
                            }
                            if (SamsungReferrerFetcher.installTimestamp == null) {
                                SamsungReferrerFetcher.installTimestamp = Long.MIN_VALUE;
                            }
                            // The connection is ended only after the details have been copied into
                            // the static fields, and before the callback fires.
                            clientClass.getMethod("endConnection").invoke(client);
                            SamsungReferrerFetcher.onReferrerFinished(SamsungReferrerFetcher.referrer, SamsungReferrerFetcher.clickTimestamp.longValue(), SamsungReferrerFetcher.installTimestamp.longValue(), clientClass.getName());
                        } else {
                            // Any code other than OK marks the fetch locked and releases the
                            // caller without a referrer.
                            SamsungReferrerFetcher.failFetch();
                        }
                    } else if (method.getName().equals("onInstallReferrerServiceDisconnected") && LogSettings.loggingEnabled && !TextUtils.isEmpty("onInstallReferrerServiceDisconnected")) {
                        Log.i("BranchSDK", "onInstallReferrerServiceDisconnected");
                    }
                    return null;
                }
            });
            // The proxy is the single argument; results arrive later through the handler, not as a
            // return value.
            startConnection.invoke(client, connectionArgs);
            // Fallback release: a response at 300 ms fires the callback then, and at 1500 ms
            // releaseCallback finds null and only logs; with no response by 1500 ms, the timer is
            // what releases the caller.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // Cancelling inside run ends the Timer's background thread after this one
                    // task.
                    timer.cancel();
                    if (LogSettings.loggingEnabled && !TextUtils.isEmpty("Samsung Store Referrer fetch lock released by timer")) {
                        Log.i("BranchSDK", "Samsung Store Referrer fetch lock released by timer");
                    }
                    SamsungReferrerFetcher.releaseCallback();
                }
            }, 1500L);
            return;
        }
        catch (Exception exception) {
            String message = exception.getMessage();
            if (LogSettings.loggingEnabled && !TextUtils.isEmpty(message)) {
                Log.i("BranchSDK", message);
            }
            exception.printStackTrace();
            // Reached when a store class or method is absent or a reflective call fails; the
            // caller is released at once instead of waiting for a listener.
            SamsungReferrerFetcher.fetchLocked = true;
            ReferrerCallback pending = SamsungReferrerFetcher.callback;
            if (pending != null) {
                pending.onResult();
                SamsungReferrerFetcher.callback = null;
            }
            return;
        }
    }

    /**
     * Synchronized on the class like onReferrerFinished and failFetch, so only one of them reads
     * and clears callback at a time.
     */
    public static synchronized void releaseCallback() {
        ReferrerCallback referrerCallback = callback;
        if (referrerCallback != null) {
            referrerCallback.onResult();
            SamsungReferrerFetcher.callback = null;
        }
    }

    /**
     * The values are already in the static fields when this runs; the arguments feed only the log
     * line.
     */
    protected static synchronized void onReferrerFinished(String referrerValue, long clickTime, long installTime, String clientName) {
        String message = new StringBuilder().append(clientName).append(" onReferrerClientFinished() Referrer: ").append(referrerValue).append(" Click Timestamp: ").append(clickTime).append(" Install Timestamp: ").append(installTime).toString();
        if (LogSettings.loggingEnabled && !TextUtils.isEmpty(message)) {
            Log.i("BranchSDK", message);
        }
        ReferrerCallback referrerCallback = callback;
        if (referrerCallback == null) return;
        referrerCallback.onResult();
        SamsungReferrerFetcher.callback = null;
    }

    static synchronized void failFetch() {
        fetchLocked = true;
        ReferrerCallback referrerCallback = callback;
        if (referrerCallback == null) return;
        referrerCallback.onResult();
        SamsungReferrerFetcher.callback = null;
    }

    static {
        // Chained assignment sets both timestamps to the unknown marker before any fetch.
        installTimestamp = clickTimestamp = Long.MIN_VALUE;
    }

    /**
     * Carries no data; results are left in the static fields of this class.
     */
    interface ReferrerCallback {
        void onResult();
    }
}
