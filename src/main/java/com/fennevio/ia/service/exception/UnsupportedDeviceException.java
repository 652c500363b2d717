package com.fennevio.ia.service.exception;

public class UnsupportedDeviceException extends BaseException {
    public UnsupportedDeviceException() {
        super(ErrorCode.UnsupportedDevice);
    }

    public UnsupportedDeviceException(String message) {
        super(ErrorCode.UnsupportedDevice, message);
    }
}
