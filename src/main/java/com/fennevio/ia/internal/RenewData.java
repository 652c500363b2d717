package com.fennevio.ia.internal;

/**
 * Data a renewal step hands back to the provisioning screen, fed into the next renew task.
 */
public final class RenewData {
    private final String data;

    public RenewData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
