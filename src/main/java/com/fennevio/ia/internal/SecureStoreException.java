package com.fennevio.ia.internal;

/**
 * A secure store cannot be opened or created; the message is the cause's.
 */
public class SecureStoreException extends BaseException {
    public SecureStoreException(String message) {
        super(message);
    }
}
