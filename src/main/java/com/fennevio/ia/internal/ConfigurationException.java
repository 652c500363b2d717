package com.fennevio.ia.internal;

/**
 * A setting the operation needs is missing or does not fit the device.
 */
public class ConfigurationException extends BaseException {
    public ConfigurationException(String message) {
        super(message);
    }
}
