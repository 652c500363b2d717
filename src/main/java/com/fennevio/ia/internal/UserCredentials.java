package com.fennevio.ia.internal;

/**
 * A user name with its secret.
 */
public final class UserCredentials {
    public final String username;
    public final Secret secret;

    public UserCredentials(String username, Secret secret) {
        this.username = username;
        this.secret = secret;
    }
}
