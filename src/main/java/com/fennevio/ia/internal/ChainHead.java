/*
 * Unchecked exception whose four constructors pass the message and cause straight to
 * RuntimeException.
 */
package com.fennevio.ia.internal;

public class ChainHead extends RuntimeException {
    public ChainHead() {
    }

    public ChainHead(String message) {
        super(message);
    }

    public ChainHead(String message, Throwable cause) {
        super(message, cause);
    }

    public ChainHead(Throwable cause) {
        super(cause);
    }
}
