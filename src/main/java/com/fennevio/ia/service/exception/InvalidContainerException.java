package com.fennevio.ia.service.exception;

public class InvalidContainerException extends BaseException {
    public InvalidContainerException(String message) {
        super(ErrorCode.InvalidContainer, message);
    }
}
