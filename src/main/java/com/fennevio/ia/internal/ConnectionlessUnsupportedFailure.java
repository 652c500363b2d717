/*
 * An ApiFailure subtype holding a fixed private message about calls a connectionless client does
 * not support.
 */
package com.fennevio.ia.internal;

public class ConnectionlessUnsupportedFailure extends ApiFailure {
    private final String message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";

    public ConnectionlessUnsupportedFailure(String str) {
    }
}
