/*
 * Records telemetry for individual service method calls. create() checks the manager's switch, the
 * global root config and, for a connected ServiceClient, the per-client config, and returns null
 * whenever any of them turns logging off, so callers must handle null. When the per-client config
 * applies, create() also counts the call against that client's logging cap. Start times are
 * captured only when timing is on. onComplete() re-reads the configs when the task finishes, maps
 * the outcome to status and error codes, and passes an InvocationRecord with batching parameters
 * to the manager's logInvocation.
 */
package com.fennevio.ia.internal;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class CallTelemetryListener implements CompletionListener {
    private final ServiceKey started;
    private final int id;
    private final ServiceConnections.Manager source;
    /**
     * Wall-clock start in milliseconds; 0 when create had timing off, which onComplete reads as no
     * timing.
     */
    private final long startTime;
    /**
     * Start on the elapsedRealtime clock, used for the duration because that clock is not moved by
     * wall-clock changes.
     */
    private final long startElapsed;

    /**
     * The two trailing string arguments are not stored.
     */
    CallTelemetryListener(ServiceConnections.Manager manager, int i, ServiceKey serviceKey, long j, long j2, String str, String str2) {
        this.source = manager;
        this.id = i;
        this.started = serviceKey;
        this.startTime = j;
        this.startElapsed = j2;
    }

    /**
     * Returns the client's config only when invocation telemetry is on, method key i passes the
     * filter and the connection is under its logging cap; otherwise null. When an allow list
     * exists, only listed keys pass and the blocked list is not consulted.
     */
    private static TelemetryConfig findTelemetryConfig(ClientConnection connection, ServiceClient client, int i) {
        TelemetryConfig container = client.getTelemetryConfig();
        if (container == null || !container.isInvocationTelemetryEnabled()) {
            return null;
        }
        int[] allowed = container.getAllowedMethodKeys();
        if (allowed == null) {
            // without an allow list, the second list blocks keys
            int[] blocked = container.getBlockedMethodKeys();
            if (blocked != null && IntArrays.contains(blocked, i)) {
                return null;
            }
        } else if (!IntArrays.contains(allowed, i)) {
            return null;
        }
        // Example: with a cap of 3 and 3 calls already counted, 3 < 3 fails and this call is not
        // logged.
        return connection.getInvocationCount() < container.getMaxInvocationsLogged() ? container : null;
    }

    /**
     * With no root config, timing defaults to on and no per-client filtering happens.
     */
    public static CallTelemetryListener create(ServiceConnections.Manager manager, int i, ServiceKey serviceKey) {
        boolean timingEnabled;
        long j = 0;
        if (!manager.isTelemetryEnabled()) {
            return null;
        }
        TelemetryConfigManager configManager = TelemetryConfigManager.getInstance();
        RootTelemetryConfig rootConfig = configManager.getConfig();
        if (rootConfig != null) {
            if (!rootConfig.isInvocationTelemetryEnabled()) {
                return null;
            }
            timingEnabled = rootConfig.isTimingTelemetryEnabled();
            // A missing connection, or a client still connecting or without connection info, keeps
            // the root timing flag and skips the per-client checks and the count.
            ClientConnection connection = manager.getConnection(serviceKey);
            if (connection != null) {
                if (!(connection.getClient() instanceof ServiceClient)) {
                    return null;
                }
                ServiceClient client = (ServiceClient) connection.getClient();
                if (client.hasConnectionInfo() && !client.isConnecting()) {
                    TelemetryConfig config = findTelemetryConfig(connection, client, i);
                    if (config == null) {
                        return null;
                    }
                    // Counting here is what lets the cap in findTelemetryConfig stop later calls
                    // from being logged.
                    connection.incrementInvocationCount();
                    timingEnabled = config.isTimingTelemetryEnabled();
                }
            }
        } else {
            timingEnabled = true;
        }
        String str = null;
        // Both start values stay 0 when timing is off.
        long currentTimeMillis = !timingEnabled ? 0L : System.currentTimeMillis();
        if (timingEnabled) {
            j = SystemClock.elapsedRealtime();
        }
        return new CallTelemetryListener(manager, i, serviceKey, currentTimeMillis, j, str, str);
    }

    @Override // com.fennevio.ia.internal.CompletionListener
    public final void onComplete(PendingTask task) {
        if (this.source.isTelemetryEnabled()) {
            TelemetryConfigManager configManager = TelemetryConfigManager.getInstance();
            RootTelemetryConfig rootConfig = configManager.getConfig();
            // Config is read again at completion rather than reused from create, so a root switch
            // turned off in between drops the record.
            if (rootConfig != null && !rootConfig.isInvocationTelemetryEnabled()) {
                return;
            }
            ClientConnection connection = this.source.getConnection(this.started);
            if (connection != null && (connection.getClient() instanceof ServiceClient)) {
                ServiceClient client = (ServiceClient) connection.getClient();
                // A startTime of 0 means create skipped timing, so timing stays off here whatever
                // the configs say.
                boolean timingEnabled = this.startTime > 0;
                int minApkVersion = client.getMinApkVersion();
                int version;
                int batchPeriod;
                int maxInBatch;
                if (rootConfig != null) {
                    timingEnabled &= rootConfig.isTimingTelemetryEnabled();
                    batchPeriod = rootConfig.getBatchPeriodMillis();
                    maxInBatch = rootConfig.getMaxInvocationsInBatch();
                    version = rootConfig.getVersion();
                    // The per-client config overrides the root timing flag and replaces the batch
                    // cap with its own logging cap.
                    if (client.hasConnectionInfo() && !client.isConnecting()) {
                        TelemetryConfig config = findTelemetryConfig(connection, client, this.id);
                        if (config == null) {
                            return;
                        }
                        timingEnabled = config.isTimingTelemetryEnabled() && this.startTime > 0;
                        maxInBatch = config.getMaxInvocationsLogged();
                    }
                } else {
                    // Defaults when no root config exists: version 0, at most 100 calls per batch,
                    // 5000 ms batch period.
                    version = 0;
                    maxInBatch = 100;
                    batchPeriod = 5000;
                }
                // 100 marks a cancelled task, 101 an exception without a status
                int statusCode;
                int errorCode;
                if (task.isSuccessful()) {
                    statusCode = 0;
                    errorCode = 0;
                } else if (!task.isCanceled()) {
                    Exception exception = task.getException();
                    // For a ServiceException, the status code is reported along with the error
                    // code of its outcome, or -1 when no outcome is attached.
                    if (exception instanceof ServiceException) {
                        Status status = ((ServiceException) exception).getStatus();
                        statusCode = status.RemoteActionCompatParcelizer();
                        ConnectionOutcome outcome = status.IconCompatParcelizer();
                        if (outcome != null) {
                            errorCode = outcome.getErrorCode();
                        } else {
                            errorCode = -1;
                        }
                    } else {
                        statusCode = 101;
                        errorCode = -1;
                    }
                } else {
                    statusCode = 100;
                    errorCode = -1;
                }
                long j;
                long currentTimeMillis;
                int elapsed;
                // Example: started at elapsed 10000 and finished at 10250 gives elapsed 250;
                // without timing both times are 0 and elapsed is -1.
                if (timingEnabled) {
                    j = this.startTime;
                    long j3 = this.startElapsed;
                    currentTimeMillis = System.currentTimeMillis();
                    elapsed = (int) (SystemClock.elapsedRealtime() - j3);
                } else {
                    j = 0;
                    currentTimeMillis = 0;
                    elapsed = -1;
                }
                InvocationRecord invocation = new InvocationRecord(this.id, statusCode, errorCode, j, currentTimeMillis, null, null, minApkVersion, elapsed);
                this.source.logInvocation(invocation, version, batchPeriod, maxInBatch);
            }
        }
    }
}
