package com.fennevio.ia.service.exception;

public class PasswordRequiredException extends BaseException {
    public PasswordRequiredException() {
        super(ErrorCode.PasswordRequired);
    }

    public PasswordRequiredException(String message) {
        super(ErrorCode.PasswordRequired, message);
    }
}
