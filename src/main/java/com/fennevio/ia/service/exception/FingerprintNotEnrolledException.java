package com.fennevio.ia.service.exception;

public class FingerprintNotEnrolledException extends BaseException {
    public FingerprintNotEnrolledException(String message) {
        super(ErrorCode.FingerprintNotEnrolled, message);
    }
}
