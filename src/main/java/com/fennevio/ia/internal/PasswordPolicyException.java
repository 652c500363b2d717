package com.fennevio.ia.internal;

/**
 * A password was refused by its policy: wrong (with the tries left, -1 when not counted), locked,
 * or against the password rules.
 */
public class PasswordPolicyException extends PolicyException {
    private final int remainingTries;

    public PasswordPolicyException(String message) {
        this(message, -1);
    }

    public PasswordPolicyException(String message, int remainingTries) {
        super(message);
        this.remainingTries = remainingTries;
    }

    public int getRemainingTries() {
        return remainingTries;
    }
}
