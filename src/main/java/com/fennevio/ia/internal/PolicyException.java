package com.fennevio.ia.internal;

/**
 * A protection policy is unknown to the store or breaks its rules.
 */
public class PolicyException extends BaseException {
    public PolicyException(String message) {
        super(message);
    }

    public PolicyException(String message, Throwable cause) {
        super(message, cause);
    }
}
