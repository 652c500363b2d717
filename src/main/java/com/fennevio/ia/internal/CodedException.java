package com.fennevio.ia.internal;

// The code is accepted but not kept.
public final class CodedException extends Exception {
    /**
     * Package-private, so only this package can create it.
     */
    CodedException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
