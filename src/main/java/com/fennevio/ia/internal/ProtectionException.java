/*
 * An exception that only forwards a message, with or without a cause, to BaseException.
 */
package com.fennevio.ia.internal;

public final class ProtectionException extends BaseException {
    public ProtectionException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ProtectionException(final String message) {
        super(message);
    }
}
