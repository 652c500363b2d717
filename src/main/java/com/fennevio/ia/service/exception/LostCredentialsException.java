package com.fennevio.ia.service.exception;

public class LostCredentialsException extends BaseException {
    public LostCredentialsException(String message) {
        super(ErrorCode.LostCredentials, message);
    }
}
