package com.fennevio.ia.service.exception;

public class ServerOperationFailedException extends BaseException {
    public ServerOperationFailedException(String message) {
        super(ErrorCode.ServerOperationFailed, message);
    }
}
