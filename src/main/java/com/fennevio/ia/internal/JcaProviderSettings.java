/*
 * JCA context whose superclass is built with both arguments null; callers set provider or
 * fallbackProvider afterwards.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.jca.JCAContext;

import java.security.Provider;

public final class JcaProviderSettings extends JCAContext {
    public Provider fallbackProvider = null;
    public Provider provider = null;

    public JcaProviderSettings() {
        this((byte) 0);
    }

    private JcaProviderSettings(byte b) {
        super(null, null);
    }
}
