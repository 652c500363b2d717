package com.fennevio.ia.service.exception;

public class InexplicitContainerException extends BaseException {
    public InexplicitContainerException(String message) {
        super(ErrorCode.InexplicitContainer, message);
    }
}
