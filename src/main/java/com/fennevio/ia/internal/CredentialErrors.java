package com.fennevio.ia.internal;

/**
 * OAuth error code for refused credentials.
 */
public enum CredentialErrors {
    INVALID("invalid_grant");

    public final String type;

    CredentialErrors(String type) {
        this.type = type;
    }
}
