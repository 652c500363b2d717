package com.fennevio.ia.internal;

public class StatusCodeException extends ServiceException {
    public StatusCodeException() {
        this((String) null);
    }

    /**
     * The code doubles as the message, e.g. 404 gives "404".
     */
    public StatusCodeException(int code) {
        this(code, Integer.toString(code));
    }

    public StatusCodeException(int code, String message) {
        super(new ErrorInfo(message, code, null));
    }

    /**
     * A message-only exception uses code 401.
     */
    public StatusCodeException(String message) {
        this(401, message);
    }

    public StatusCodeException(int code, String message, int extra) {
        super(new ErrorInfo(message, code));
    }
}
