package com.fennevio.ia.internal;

/**
 * Stand-in for the deep-link SDK's session error, which can't be had here.
 */
public final class SessionError {
    private final String message;

    public SessionError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
