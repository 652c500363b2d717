package com.fennevio.ia.internal;

/**
 * An OCRA suite string part that is out of range.
 */
public class SuiteFormatException extends Exception {
    public SuiteFormatException(String message) {
        super(message);
    }
}
