package com.fennevio.ia.service.exception;

/**
 * The password may not be changed yet; updatableTime is when it may, in milliseconds.
 */
public class PasswordNotYetUpdatableException extends BaseException {
    private final long updatableTime;

    public PasswordNotYetUpdatableException(String message, long updatableTime) {
        super(ErrorCode.PasswordNotYetUpdatable, message);
        this.updatableTime = updatableTime;
    }
}
