package com.fennevio.ia.internal;

public final class ConflictException extends ClientErrorException {
    private static final int FINGERPRINT = 409;

    public ConflictException() {
        super(FINGERPRINT);
    }

    /**
     * Both constructors pass the same code. The title is set on the error object after super.
     */
    public ConflictException(String title, String message) {
        super(FINGERPRINT, message);
        getError().code = title;
    }
}
