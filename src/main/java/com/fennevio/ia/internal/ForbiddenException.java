package com.fennevio.ia.internal;

public final class ForbiddenException extends ClientErrorException {
    public ForbiddenException() {
        // The message defaults to null. The status is always 403.
        this(null);
    }

    public ForbiddenException(String message) {
        super(403, message);
    }
}
