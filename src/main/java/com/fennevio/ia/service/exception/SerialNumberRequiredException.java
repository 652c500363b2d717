package com.fennevio.ia.service.exception;

public class SerialNumberRequiredException extends BaseException {
    public SerialNumberRequiredException(String message) {
        super(ErrorCode.SerialNumberRequired, message);
    }
}
