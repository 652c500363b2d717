package com.fennevio.ia.internal;

/**
 * The outcome of a password change: success, and on success a copy of the new password.
 */
public class PasswordResult {
    private boolean success;
    private char[] password;
    private String message;

    public final boolean isSuccess() {
        return success;
    }

    public final char[] getPassword() {
        return password;
    }

    public final String getMessage() {
        return message;
    }

    final void setSuccess(boolean success, char[] password) {
        this.success = success;
        this.password = password;
    }

    final void setMessage(String message) {
        this.message = message;
    }
}
