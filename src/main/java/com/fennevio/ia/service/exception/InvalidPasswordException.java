package com.fennevio.ia.service.exception;

public class InvalidPasswordException extends BaseException {
    public InvalidPasswordException(String message) {
        super(ErrorCode.InvalidPassword, message);
    }
}
