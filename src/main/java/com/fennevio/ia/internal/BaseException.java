package com.fennevio.ia.internal;

/**
 * Base of the checked exceptions the secure store and the key protectors throw inside the SDK.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
