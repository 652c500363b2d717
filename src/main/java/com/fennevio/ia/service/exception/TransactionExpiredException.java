package com.fennevio.ia.service.exception;

import java.util.Date;

/**
 * The transaction's time ran out; expiryDate is null when the server only reported the error.
 */
public class TransactionExpiredException extends BaseException {
    private final Date expiryDate;

    public TransactionExpiredException(Date expiryDate, String message) {
        super(ErrorCode.TransactionExpired, message);
        this.expiryDate = expiryDate;
    }
}
