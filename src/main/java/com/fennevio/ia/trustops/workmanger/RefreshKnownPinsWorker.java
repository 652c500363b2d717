/*
 * Background job that runs update work for one container whose id arrives in the input data.
 * doWork looks up the container and fails once the run attempt count passes a limit. Otherwise it
 * calls Cache.updateAndActivate: on true it passes the id to PinRefreshScheduler and reports
 * success, and on false it reports retry so the work is run again. The static initializer
 * registers PinRefreshScheduler once per class load. The two static counters are shared by every
 * instance, and their parity picks the attempt limit.
 */
package com.fennevio.ia.trustops.workmanger;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fennevio.ia.internal.Cache;
import com.fennevio.ia.internal.ClassRegistry;
import com.fennevio.ia.internal.NoOpHooks;
import com.fennevio.ia.internal.PinRefreshScheduler;
import com.fennevio.ia.internal.ServiceContainer;

public class RefreshKnownPinsWorker extends Worker {
    private static int pendingCounter = 0;
    private static int counter = 1;
    /**
     * Context supplied with the work; it is passed as the first element of the argument arrays for
     * the Cache and scheduler calls.
     */
    private final Context context;

    static {
        // Runs once when the class is first loaded, before any doWork.
        ClassRegistry.register(PinRefreshScheduler.class);
        int current = pendingCounter;
        // ((c | 17) << 1) - (c ^ 17) equals c + 17, so from the initial 0 counter becomes 17.
        int sum = ((current | 17) << 1) - (current ^ 17);
        counter = sum % 128;
        if (sum % 2 == 0) {
            int quotient = 70 / 0;
        }
    }

    public RefreshKnownPinsWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        int current = counter;
        // Same identity: this stores counter + 31, for example 17 + 31 = 48, in pendingCounter
        // without changing counter.
        int sum = ((current | 31) << 1) - (current ^ 31);
        pendingCounter = sum % 128;
        int parity = sum % 2;
        getRunAttemptCount();
        // A missing key yields id 0, which is still looked up rather than rejected.
        int containerId = getInputData().getInt("container_id_key", 0);
        int state = counter;
        // (s & 5) + (s | 5) equals s + 5. An odd sum lets runs with attempt counts up to 3
        // continue, and an even sum allows counts up to 2. From counter 17 the sum is 22, which is
        // even, so the run with attempt count 3 fails.
        int stateSum = (state & 5) + (state | 5);
        pendingCounter = stateSum % 128;
        ServiceContainer container;
        // Left with a break once the run attempt limit has been passed.
        attemptsExhausted: {
            if (stateSum % 2 != 0) {
                // The container is fetched before the limit check in both branches, so the failure
                // path below can still see whether it exists.
                container = (ServiceContainer) Cache.invoke(new Object[]{this.context, Integer.valueOf(containerId)}, -2052952313, 2052952313, containerId);
                if (getRunAttemptCount() > 3) {
                    break attemptsExhausted;
                }
            } else {
                container = (ServiceContainer) Cache.invoke(new Object[]{this.context, Integer.valueOf(containerId)}, -2052952313, 2052952313, containerId);
                if (getRunAttemptCount() > 2) {
                    break attemptsExhausted;
                }
            }
            // A true result means the update applied, and success is reported only after the
            // scheduler hand-off.
            if (Cache.updateAndActivate(this.context, containerId)) {
                int successState = counter;
                int successSum = (successState ^ 93) + ((successState & 93) << 1);
                pendingCounter = successSum % 128;
                if (successSum % 2 == 0) {
                    // Gives PinRefreshScheduler the context and container id, then calls NoOpHooks
                    // with the current time truncated to int.
                    PinRefreshScheduler.dispatch(new Object[]{this.context, Integer.valueOf(containerId)}, 999081546, -999081546, containerId);
                    NoOpHooks.dispatch(new Object[0], 1883241473, -1883241472, (int) System.currentTimeMillis());
                    return ListenableWorker.Result.success();
                }
                PinRefreshScheduler.dispatch(new Object[]{this.context, Integer.valueOf(containerId)}, 999081546, -999081546, containerId);
                NoOpHooks.dispatch(new Object[0], 1883241473, -1883241472, (int) System.currentTimeMillis());
                ListenableWorker.Result.success();
                ((Object) null).hashCode();
                throw null;
            }
            // No update applied: the hook fires only when a container was found, and in either
            // case the work asks to be retried.
            if (container != null) {
                int retryState = pendingCounter;
                int retrySum = (retryState & 57) + (retryState | 57);
                counter = retrySum % 128;
                if (retrySum % 2 == 0) {
                    NoOpHooks.dispatch(new Object[0], 1168707422, -1168707420, (int) System.currentTimeMillis());
                    throw null;
                }
                NoOpHooks.dispatch(new Object[0], 1168707422, -1168707420, (int) System.currentTimeMillis());
            }
            return ListenableWorker.Result.retry();
        }
        // Reached only through the break; returning failure, unlike retry, does not ask for
        // another run.
        if (container != null) {
            int failState = counter;
            int failSum = (failState & 11) + (failState | 11);
            pendingCounter = failSum % 128;
            if (failSum % 2 != 0) {
                NoOpHooks.dispatch(new Object[0], 1168707422, -1168707420, (int) System.currentTimeMillis());
                throw null;
            }
            NoOpHooks.dispatch(new Object[0], 1168707422, -1168707420, (int) System.currentTimeMillis());
            int afterState = counter;
            int afterSum = (afterState & 77) + (afterState | 77);
            pendingCounter = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        // Failure is returned whether or not a container was found.
        return ListenableWorker.Result.failure();
    }
}
