package com.fennevio.ia.internal;

/**
 * The store was made with a hardware device key that the device's key store no longer holds.
 */
public class WipedKeyStoreException extends DeviceKeyException {
    public WipedKeyStoreException(String message) {
        super(message);
    }
}
