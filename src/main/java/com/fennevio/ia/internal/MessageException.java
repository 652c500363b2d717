package com.fennevio.ia.internal;

/**
 * Checked exception that carries only a message; PlayServicesRecoverableException builds on it.
 */
public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
