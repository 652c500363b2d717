package com.fennevio.ia.internal;

/**
 * The OAuth client identifier this app presents to the server.
 */
public final class ClientInfo {
    public final String id;

    public ClientInfo(String id) {
        this.id = id;
    }
}
