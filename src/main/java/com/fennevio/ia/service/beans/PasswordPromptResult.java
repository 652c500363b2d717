package com.fennevio.ia.service.beans;

/**
 * The answer to a PasswordPromptEvent: the code, and the password when the code is Continue.
 */
public class PasswordPromptResult extends EventResult {
    private char[] password;

    public char[] getPassword() {
        return this.password;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }
}
