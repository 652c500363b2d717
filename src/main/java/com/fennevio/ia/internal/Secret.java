package com.fennevio.ia.internal;

/**
 * A password, one-time code or session token sent to the server.
 */
public final class Secret {
    public final String value;

    public Secret(String value) {
        this.value = value;
    }
}
