package com.fennevio.ia.service.beans;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

/**
 * Asks the caller for a password: a new one (passwordInitialization) or the current one, under the
 * given password policy.
 */
public class PasswordPromptEvent extends Event {
    private final boolean passwordInitialization;
    private final long time;
    private final PasswordPolicy passwordPolicy;

    public PasswordPromptEvent(Parameter[] parameters, boolean passwordInitialization, long time, PasswordPolicy passwordPolicy) {
        super(parameters);
        this.passwordInitialization = passwordInitialization;
        this.time = time;
        this.passwordPolicy = passwordPolicy;
    }

    public boolean isPasswordInitialization() {
        return this.passwordInitialization;
    }

    public PasswordPolicy getPasswordPolicy() {
        return this.passwordPolicy;
    }
}
