/*
 * Binds to a remote telemetry service through the base client. It supplies the start action, the
 * interface descriptor, a minimum version, the features, and a connection bundle built from the
 * options given at construction. When the binder arrives, createServiceInterface wraps it in a
 * TelemetryServiceProxy, reusing an in-process one if present. isSupported always returns true.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends BaseServiceClient {
    private final TelemetryOptions telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig callback,
            TelemetryOptions options, ConnectedListener connectedListener, FailedListener failedListener) {
        super(context, looper, 270, callback, connectedListener, failedListener);
        this.telemetryOptions = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A missing binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // Reuse a local implementation when the binder lives in this process
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int getMinVersion() {
        return 203400000;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final Bundle createServiceBundle() {
        // Converts the stored options each time this is called.
        return this.telemetryOptions.toBundle();
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return TelemetryFeatures.FEATURES;
    }
}
