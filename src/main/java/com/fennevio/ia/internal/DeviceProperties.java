package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Device;

/**
 * The device properties the diagnostic report lists (brand, model, OS, locale, device lock, ...),
 * read from the SDK device's info.
 */
public class DeviceProperties {
    private final Device device;

    public DeviceProperties(Device device) {
        this.device = device;
    }

    // The property's value in the platform charset; an unknown property throws.
    public final byte[] getProperty(String name) {
        return new String(device.getDeviceInfo(name)).getBytes();
    }
}
