package com.fennevio.ia.service.exception;

/**
 * A rejected password. remainingTries is -1 when the count is not known (an incorrect password),
 * 0 when the password is locked, and the tries left otherwise.
 */
public class AuthenticationException extends BaseException {
    private final int remainingTries;

    public AuthenticationException(String message) {
        this(message, -1);
    }

    public AuthenticationException(String message, int remainingTries) {
        super(ErrorCode.Authentication, message);
        this.remainingTries = remainingTries;
    }

    public int getRemainingTries() {
        return this.remainingTries;
    }
}
