/*
 * Declares an unchecked exception with no-argument, message, and message-plus-cause constructors.
 */
package com.fennevio.ia.internal;

public final class addTarget extends RuntimeException {
    public addTarget() {
    }

    public addTarget(String message) {
        super(message);
    }

    public addTarget(String message, Throwable cause) {
        super(message, cause);
    }
}
