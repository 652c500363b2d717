package com.fennevio.ia.service.exception;

public class ServerProtocolException extends BaseException {
    public ServerProtocolException(String message) {
        super(ErrorCode.ServerProtocol, message);
    }
}
