package com.fennevio.ia.internal;

/**
 * A credential handed to a service page: the password the user confirmed, or null when biometrics
 * unlocked the service's keys.
 */
public class PasswordEntry {
    public char[] value;

    public PasswordEntry(char[] value) {
        this.value = value;
    }

    public final char[] getPassword() {
        return value;
    }
}
