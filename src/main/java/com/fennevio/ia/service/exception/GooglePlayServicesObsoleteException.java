package com.fennevio.ia.service.exception;

/**
 * Play services are missing or too old; the native code is the Play services status code.
 */
public class GooglePlayServicesObsoleteException extends BaseException {
    private final int nativeErrorCode;

    public GooglePlayServicesObsoleteException(Throwable cause, int nativeErrorCode) {
        super(ErrorCode.GooglePlayServicesObsolete, cause);
        this.nativeErrorCode = nativeErrorCode;
    }

    public int getNativeErrorCode() {
        return this.nativeErrorCode;
    }
}
