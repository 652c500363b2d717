package com.fennevio.ia.service.beans;

import java.io.Serializable;

/**
 * The id of a key in the secure store, as the SDK hands it out.
 */
public final class KeyId implements Serializable {
    private final String id;

    public KeyId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public String toString() {
        return "KeyId " + this.id;
    }
}
