/*
 * A TransactionException subtype with an optional message. Each constructor only delegates to the
 * superclass.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.TransactionException;

public final class InternalTransactionException extends TransactionException {
    public InternalTransactionException(String str) {
        super(str);
    }

    public InternalTransactionException() {
    }
}
