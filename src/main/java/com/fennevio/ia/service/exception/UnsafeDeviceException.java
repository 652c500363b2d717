package com.fennevio.ia.service.exception;

public class UnsafeDeviceException extends BaseException {
    public UnsafeDeviceException(String message) {
        super(ErrorCode.UnsafeDevice, message);
    }
}
