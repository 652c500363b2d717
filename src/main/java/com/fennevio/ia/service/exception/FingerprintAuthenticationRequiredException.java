package com.fennevio.ia.service.exception;

public class FingerprintAuthenticationRequiredException extends BaseException {
    public FingerprintAuthenticationRequiredException() {
        super(ErrorCode.FingerprintAuthenticationRequired);
    }

    public FingerprintAuthenticationRequiredException(String message) {
        super(ErrorCode.FingerprintAuthenticationRequired, message);
    }
}
