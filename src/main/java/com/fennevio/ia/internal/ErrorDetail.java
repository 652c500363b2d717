package com.fennevio.ia.internal;

public final class ErrorDetail extends BaseDetail {
    public String message;

    /**
     * The code goes to the base class, and the message is kept in message.
     */
    public ErrorDetail(String code, String message) {
        super(code);
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
