/*
 * A checked exception carrying an optional message; it adds nothing to Exception.
 */
package com.fennevio.ia.internal;

public final class TransactionUpdateException
    extends Exception {
    public TransactionUpdateException(String message) {
        super(message);
    }

    public TransactionUpdateException() {
    }
}
