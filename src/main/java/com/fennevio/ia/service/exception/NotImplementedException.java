package com.fennevio.ia.service.exception;

public class NotImplementedException extends BaseException {
    public NotImplementedException() {
        super(ErrorCode.NotImplemented);
    }
}
