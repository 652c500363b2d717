package com.fennevio.ia.service.exception;

public class TransactionContainerInvalidException extends BaseException {
    public TransactionContainerInvalidException(String message) {
        super(ErrorCode.TransactionContainerInvalid, message);
    }
}
