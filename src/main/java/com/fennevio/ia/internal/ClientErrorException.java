package com.fennevio.ia.internal;

public class ClientErrorException extends ServiceException {
    public ClientErrorException() {
        this((String) null);
    }

    /**
     * The code doubles as the message, e.g. 404 gives "404".
     */
    public ClientErrorException(int code) {
        this(code, Integer.toString(code));
    }

    public ClientErrorException(int code, String message) {
        super(new ScimError(message, code, null));
    }

    /**
     * A message-only exception uses code 401.
     */
    public ClientErrorException(String message) {
        this(401, message);
    }

    public ClientErrorException(int code, String message, int extra) {
        super(new ScimError(message, code));
    }
}
