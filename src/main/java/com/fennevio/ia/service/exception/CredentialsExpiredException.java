package com.fennevio.ia.service.exception;

public class CredentialsExpiredException extends BaseException {
    public CredentialsExpiredException() {
        super(ErrorCode.CredentialsExpired);
    }
}
