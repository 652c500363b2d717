package com.fennevio.ia.internal;

import java.security.Provider;

public final class JcaProviderSettings extends ProviderSettings {
    public Provider fallbackProvider = null;
    public Provider provider = null;

    /**
     * Both providers start null, and the superclass receives null twice.
     */
    public JcaProviderSettings() {
        this((byte) 0);
    }

    private JcaProviderSettings(byte b) {
        super(null, null);
    }
}
