package com.fennevio.ia.internal;

/**
 * The provisioning client could not be set up from the parameters it was given.
 */
public class ParameterValidationException extends Exception {
    public ParameterValidationException() {
        super("Invalid parameters");
    }
}
