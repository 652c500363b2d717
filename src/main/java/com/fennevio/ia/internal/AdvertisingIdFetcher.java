/*
 * Looks up the device advertising identifier by reflection on a background task and stores it,
 * with the limit-tracking flag, in the shared device id record. doInBackground starts a worker
 * thread for the lookup and then waits on a latch for at most 1500 ms. onPostExecute then notifies
 * the listener whether or not the lookup finished in time.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdFetcher extends BackgroundTask {
    /**
     * Held weakly so a pending lookup does not keep the context reachable; the worker skips the
     * lookup if it has already been collected.
     */
    WeakReference<Context> contextRef;
    private final DeviceIdInfo.Listener listener;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return fetchAdvertisingId();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        DeviceIdInfo.Listener listener = this.listener;
        // Runs after every wait, including failure, timeout or a cleared id, so it signals that
        // the attempt ended, not that an id was found.
        if (listener != null) {
            listener.onIdFetched();
        }
    }

    AdvertisingIdFetcher(Context context, DeviceIdInfo.Listener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    private Void fetchAdvertisingId() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                Context context = AdvertisingIdFetcher.this.contextRef.get();
                if (context != null) {
                    try {
                        // The static getAdvertisingIdInfo(Context) is found and called by
                        // reflection, so a missing class or method ends in the catch below and is
                        // only logged.
                        Object info = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient").getDeclaredMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
                        String advertisingId = info.getClass().getDeclaredMethod("getId").invoke(info).toString();
                        Boolean limitAdTracking = (Boolean) info.getClass().getDeclaredMethod("isLimitAdTrackingEnabled").invoke(info);
                        SdkInstance sdkInstance = SdkInstance.getInstance();
                        DeviceInfo deviceInfo;
                        if (sdkInstance == null) {
                            deviceInfo = null;
                        } else {
                            deviceInfo = sdkInstance.deviceInfo;
                        }
                        // Writes into the SDK instance's device info when there is one; otherwise
                        // the values go into a DeviceInfo newly built from the context.
                        DeviceIdInfo idInfo = (deviceInfo == null ? new DeviceInfo(context) : deviceInfo).idInfo;
                        idInfo.advertisingId = advertisingId;
                        // Stored as 1 or 0; a null Boolean from the reflective call would throw
                        // when unboxed here and be caught and logged.
                        idInfo.limitAdTracking = limitAdTracking.booleanValue() ? 1 : 0;
                        // An empty or all-zero id, or limited tracking, means no usable id
                        if (TextUtils.isEmpty(advertisingId) || advertisingId.equals("00000000-0000-0000-0000-000000000000") || limitAdTracking) {
                            idInfo.advertisingId = null;
                        }
                    } catch (Exception e) {
                        String message = "failed to retrieve OAID, error = ".concat(String.valueOf(e));
                        if (Logging.enabled && !TextUtils.isEmpty(message)) {
                            Log.i("BranchSDK", message);
                        }
                    }
                }
                // Reached on every path, including a collected context or an exception, so the
                // waiting thread can return before the timeout.
                countDownLatch.countDown();
            }
        }).start();
        try {
            // After 1500 ms the task returns even if the worker is still running, and the worker
            // may still write the id afterwards.
            countDownLatch.await(1500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
