package com.fennevio.ia.internal;

/**
 * A key of the device key store (AndroidKeyStore) could not be made, read or removed.
 */
public class DeviceKeyException extends BaseException {
    public DeviceKeyException(String message) {
        super(message);
    }

    public DeviceKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
