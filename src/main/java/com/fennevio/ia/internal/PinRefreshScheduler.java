/*
 * Schedules one-time WorkManager jobs that run RefreshKnownPinsWorker for a service container,
 * each tagged with the container id as a string. schedule and refresh go through dispatch:
 * schedule enqueues only when no work with that tag is known, and refresh cancels the tagged work
 * and enqueues a new request. Both look the container up through Cache.invoke and hand it to
 * enqueueRefresh, which builds the request and its delay. The static counters are shared by all
 * callers and rewritten on each call.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.trustops.workmanger.RefreshKnownPinsWorker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class PinRefreshScheduler {
    private static int flowIndex;
    private static int flowCounter;

    static {
        flowCounter = 1;
        ClassRegistry.register(PinRefreshScheduler.class);
        int seed = flowIndex;
        int step = ((seed | 0x29) << 1) - (seed ^ 0x29);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * The selectors sum to 1, so dispatch runs enqueueIfIdle. The container id also serves as
     * dispatch's hash argument.
     */
    public static void schedule(Context context, int containerId) {
        dispatch(new Object[]{context, Integer.valueOf(containerId)}, -1715334556, 1715334557, containerId);
    }

    public static void refresh(Context context, int containerId) {
        // The selectors sum to 0, so dispatch runs checkAndReschedule, which replaces any queued
        // refresh for the container.
        dispatch(new Object[]{context, Integer.valueOf(containerId)}, 999081546, -999081546, containerId);
    }

    /**
     * Cancels every request that carries tag. enqueueRefresh tags requests with the container id
     * as a string, so passing that string targets one container's refresh.
     */
    public static void cancelByTag(String tag, Context context) {
        int seed = flowCounter;
        int step = ((seed | 0x45) << 1) - (seed ^ 0x45);
        flowIndex = step % 128;
        int parity = step % 2;
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
        step = flowIndex + 93;
        flowCounter = step % 128;
        parity = step % 2;
    }

    /**
     * Builds and enqueues one request for entry. It neither checks for nor cancels existing work,
     * so enqueueIfIdle and checkAndReschedule do that beforehand to avoid duplicate refreshes.
     */
    public static void enqueueRefresh(Context context, ServiceContainer entry) {
        Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiresCharging(false);
        int seed = flowCounter;
        int step = (seed ^ 0x25) + ((seed & 0x25) << 1);
        flowIndex = step % 128;
        int parity = step % 2;
        // The work waits for a connected network and a battery that is not low. Charging is not
        // required.
        Constraints constraints = constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true).build();
        Data.Builder dataBuilder = new Data.Builder();
        step = flowCounter + 1;
        flowIndex = step % 128;
        parity = step % 2;
        // The worker receives the container id under "container_id_key", taken from the Container
        // that ServiceContainer.dispatch returns for entry.
        Data.Builder putInt = dataBuilder.putInt("container_id_key",
                ((Container) ServiceContainer.dispatch(new Object[]{entry}, 680983283, -680983273, System.identityHashCode(entry)))
                .getId());
        seed = flowCounter;
        step = (seed ^ 5) + ((seed & 5) << 1);
        flowIndex = step % 128;
        if (step % 2 != 0) {
            putInt.build();
            Object[] delayArgs = new Object[1];
            Integer delay = (Integer) AppCustomization.dispatch(delayArgs, -866141663, 866141666,
                    System.identityHashCode(delayArgs[0] = entry.branding));
            throw null;
        }
        Data data = putInt.build();
        Object[] delayArgs = new Object[1];
        // Delay in seconds: the entry's value, at least one day; 15 days when it has none.
        long seconds;
        if ((Integer) AppCustomization.dispatch(delayArgs, -866141663, 866141666,
                System.identityHashCode(delayArgs[0] = entry.branding)) != null) {
            seed = flowIndex;
            step = ((seed | 0x31) << 1) - (seed ^ 0x31);
            flowCounter = step % 128;
            if (step % 2 == 0) {
                Object[] intervalArgs = new Object[1];
                ((Integer) AppCustomization.dispatch(intervalArgs, -866141663, 866141666,
                        System.identityHashCode(intervalArgs[0] = entry.branding))).intValue();
                ((Object) null).hashCode();
                throw null;
            }
            Object[] intervalArgs = new Object[1];
            seconds = ((Integer) AppCustomization.dispatch(intervalArgs, -866141663, 866141666,
                    System.identityHashCode(intervalArgs[0] = entry.branding))).intValue();
            // Values up to and including 86400 become 86400. For example, 3600 becomes 86400,
            // while 172800 passes through unchanged.
            if (seconds <= 86400L) {
                seed = flowCounter;
                step = (seed & 0x4f) + (seed | 0x4f);
                flowIndex = step % 128;
                parity = step % 2;
                step = (seed ^ 0x69) + ((seed & 0x69) << 1);
                flowIndex = step % 128;
                parity = step % 2;
                seconds = 86400L;
            }
        } else {
            step = flowIndex + 85;
            flowCounter = step % 128;
            parity = step % 2;
            // 1296000 seconds is 15 × 86400.
            seconds = 1296000L;
        }
        // Used only for the backoff below, which is requested as an exponential backoff starting
        // at 1 day.
        TimeUnit unit = TimeUnit.DAYS;
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RefreshKnownPinsWorker.class);
        step = flowIndex + 45;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            OneTimeWorkRequest.Builder constrained = requestBuilder.setConstraints(constraints);
            TimeUnit delayUnit = TimeUnit.SECONDS;
            throw null;
        }
        OneTimeWorkRequest.Builder delayed = requestBuilder.setConstraints(constraints)
                .setInitialDelay(seconds, TimeUnit.SECONDS);
        step = flowCounter + 79;
        flowIndex = step % 128;
        parity = step % 2;
        OneTimeWorkRequest.Builder withInput = delayed.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, unit)
                .setInputData(data);
        step = flowCounter + 57;
        flowIndex = step % 128;
        parity = step % 2;
        // The tag is the container id as a string, the same string that cancelByTag and
        // enqueueIfIdle use to find this work.
        OneTimeWorkRequest request = withInput.addTag(String.valueOf(((Container) ServiceContainer.dispatch(new Object[]{entry},
                680983283, -680983273, System.identityHashCode(entry))).getId())).build();
        WorkManager.getInstance(context).enqueue(request);
        seed = flowIndex;
        step = ((seed | 0x71) << 1) - (seed ^ 0x71);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Enqueues a refresh only when WorkManager knows no work tagged with the container id.
     * WorkInfos of finished or cancelled requests count too until WorkManager prunes them, so they
     * also stop a new request.
     */
    private static Object enqueueIfIdle(Object[] args) {
        Context context = (Context) args[0];
        int containerId = ((Number) args[1]).intValue();
        int step = flowCounter + 33;
        flowIndex = step % 128;
        int parity = step % 2;
        try {
            if (parity != 0) {
                WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(containerId)).get();
                throw null;
            }
            // get() blocks the calling thread until the tag query completes.
            boolean empty = WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(containerId)).get()
                    .isEmpty();
            if (empty) {
                step = flowCounter + 21;
                flowIndex = step % 128;
                parity = step % 2;
                // A null lookup result means nothing is scheduled.
                ServiceContainer entry = (ServiceContainer) Cache.invoke(new Object[]{context, Integer.valueOf(containerId)},
                        -2052952313, 2052952313, containerId);
                if (entry == null) {
                    step = flowCounter + 89;
                    flowIndex = step % 128;
                    parity = step % 2;
                    return null;
                }
                int seed = flowCounter;
                step = ((seed | 0x45) << 1) - (seed ^ 0x45);
                flowIndex = step % 128;
                parity = step % 2;
                enqueueRefresh(context, entry);
                seed = flowIndex;
                step = (seed & 0x35) + (seed | 0x35);
                flowCounter = step % 128;
                parity = step % 2;
            }
            return null;
        } catch (ExecutionException e) {
            // A failed query is logged and treated as nothing to do, so no work is enqueued.
            Log.w("PinRefreshScheduler", "Work query failed for container " + containerId, e);
            step = flowCounter + 89;
            flowIndex = step % 128;
            parity = step % 2;
            return null;
        } catch (InterruptedException e) {
            // The interrupt flag is cleared when get() throws, so it is set again to let code
            // further up see the interruption.
            Thread.currentThread().interrupt();
            Log.w("PinRefreshScheduler", "Interrupted while scheduling container " + containerId, e);
            return null;
        } catch (Throwable e) {
            // Any other failure, including one from enqueueRefresh, is only logged. In every case
            // the method returns null.
            Log.w("PinRefreshScheduler", "Scheduling failed for container " + containerId, e);
            return null;
        }
    }

    /**
     * Replaces the container's refresh with a new request whose delay is computed again. If no
     * entry is found, existing work is left as it is.
     */
    private static Object checkAndReschedule(Object[] args) {
        Context context = (Context) args[0];
        int containerId = ((Number) args[1]).intValue();
        int seed = flowCounter;
        int step = ((seed | 0x39) << 1) - (seed ^ 0x39);
        flowIndex = step % 128;
        int parity = step % 2;
        ServiceContainer entry = (ServiceContainer) Cache.invoke(new Object[]{context, Integer.valueOf(containerId)},
                -2052952313, 2052952313, containerId);
        if (entry != null) {
            seed = flowIndex;
            step = (seed & 0x2b) + (seed | 0x2b);
            flowCounter = step % 128;
            parity = step % 2;
            // Cancelling must come before enqueueing: done afterwards, it would also cancel the
            // new request, since both carry the same tag.
            cancelByTag(String.valueOf(containerId), context);
            enqueueRefresh(context, entry);
            step = flowCounter + 109;
            flowIndex = step % 128;
            parity = step % 2;
        }
        seed = flowCounter;
        step = ((seed | 0x1b) << 1) - (seed ^ 0x1b);
        flowIndex = step % 128;
        if (step % 2 != 0) {
            int crash = 59 / 0;
        }
        return null;
    }

    // The selector works out to first + second: 1 runs enqueueIfIdle, anything else checkAndReschedule.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notHash = ~hash;
        int notFirst = ~first;
        int notSecond = ~second;
        int notFirstOrNotSecond = notFirst | notSecond;
        int notHashOrNotSecond = notHash | notSecond;
        return first * 193 + second * 193 + (~(notFirst | second) | notHash) * -192
                + (~notHashOrNotSecond | ~notFirstOrNotSecond) * -384
                + (~(first | second | hash) | (~(notHashOrNotSecond | first) | ~(notFirstOrNotSecond | hash))) * 192 != 1
                        ? checkAndReschedule(args) : enqueueIfIdle(args);
    }
}
