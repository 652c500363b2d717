package com.fennevio.ia.internal;

/**
 * Fixed to status 404; the message may be null.
 */
public final class NotFoundException extends ClientErrorException {
    public NotFoundException() {
        this((String) null);
    }

    public NotFoundException(String str) {
        super(404, str);
    }
}
