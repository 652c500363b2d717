/*
 * A checked exception carrying a message and, optionally, the cause behind it.
 */
package com.fennevio.ia.internal;

public final class TokenException extends Exception {
    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenException(String message) {
        super(message);
    }
}
