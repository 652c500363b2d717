package com.fennevio.ia.service.exception;

public class ServerAuthenticationException extends BaseException {
    public ServerAuthenticationException(String message) {
        super(ErrorCode.ServerAuthentication, message);
    }
}
