/*
 * Holds one ServerAction: an action name, a start time and an expiry time in epoch milliseconds, a
 * description and a payload. Only the constructor sets the fields. Each date getter builds a new
 * Date, so callers cannot change the stored times.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.ServerAction;

import java.util.Date;

class TransactionAction implements ServerAction {
    static {
        AppLoggers.getLogger(TransactionAction.class);
    }
    private long date;
    private long expiryDate;
    private String action;
    private String description;
    private String payload;

    @Override
    public String toString() {
        // Returns the description, which is null if the constructor received null.
        return description;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public Date getExpiryDate() {
        return new Date(expiryDate);
    }

    @Override
    public Date getDate() {
        return new Date(date);
    }

    @Override
    public String getAction() {
        return action;
    }

    public TransactionAction(
            String action,
            long date,
            long expiryDate,
            String description,
            String payload) {
        this.date = date;
        this.expiryDate = expiryDate;
        this.action = action;
        this.description = description;
        this.payload = payload;
    }


}
