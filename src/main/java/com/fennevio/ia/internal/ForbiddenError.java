package com.fennevio.ia.internal;

public final class ForbiddenError extends HttpStatusError {
    public ForbiddenError() {
        // The message defaults to null. The status is always 403.
        this(null);
    }

    public ForbiddenError(String message) {
        super(403, message);
    }
}
