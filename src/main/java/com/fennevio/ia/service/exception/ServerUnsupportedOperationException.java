package com.fennevio.ia.service.exception;

public class ServerUnsupportedOperationException extends BaseException {
    public ServerUnsupportedOperationException(String message) {
        super(ErrorCode.ServerUnsupportedOperation, message);
    }
}
