package com.fennevio.ia.service.exception;

public class PasswordCancelledException extends BaseException {
    public PasswordCancelledException(String message) {
        super(ErrorCode.PasswordCancelled, message);
    }
}
