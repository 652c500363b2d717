package com.fennevio.ia.service.exception;

public class TransactionException extends BaseException {
    public TransactionException() {
        super(ErrorCode.Transaction);
    }

    public TransactionException(String message) {
        super(ErrorCode.Transaction, message);
    }
}
