package com.fennevio.ia.internal;

/**
 * Thrown when a server reply (JSON body, status, OpenID configuration) can't be read as expected.
 */
public class ServerProtocolException extends Exception {
    public ServerProtocolException(String message) {
        super(message);
    }

    public ServerProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
