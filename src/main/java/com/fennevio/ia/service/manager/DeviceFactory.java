package com.fennevio.ia.service.manager;

import android.content.Context;

import com.fennevio.ia.internal.DeviceImpl;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.transaction.Device;

/**
 * Entry point of the SDK: the Device of this application. One Device serves the process; the
 * context of the first call is kept (as its application context when it has one).
 */
public final class DeviceFactory {
    private static Device device;

    private DeviceFactory() {
    }

    /**
     * Options are not used yet; callers pass null.
     */
    public static synchronized Device getDevice(Context context, Parameter[] options) {
        if (device == null) {
            Context applicationContext = context.getApplicationContext();
            device = new DeviceImpl(applicationContext != null ? applicationContext : context);
        }
        return device;
    }
}
