package com.fennevio.ia.internal;

/**
 * A SCIM request that failed on the server side (any status that is not 2xx or 4xx), or whose
 * error body could not be read; the raw body is then the message and the status 500.
 */
public class ServerErrorException extends ServiceException {
    public ServerErrorException(String message, Throwable cause) {
        this(500, message, cause);
    }

    public ServerErrorException(int code, String message, Throwable cause) {
        super(new ScimError(message, code), cause);
    }
}
