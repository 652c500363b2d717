package com.fennevio.ia.internal;

/**
 * Thrown by InputValidator when a value is missing, too short or too long, or does not match the
 * pattern it is checked against.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
