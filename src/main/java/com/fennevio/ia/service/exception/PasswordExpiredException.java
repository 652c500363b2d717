package com.fennevio.ia.service.exception;

/**
 * The password must be changed; expiryTime is when it expired, in milliseconds.
 */
public class PasswordExpiredException extends BaseException {
    private final long expiryTime;

    public PasswordExpiredException(String message, long expiryTime) {
        super(ErrorCode.PasswordExpired, message);
        this.expiryTime = expiryTime;
    }
}
