package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

@Immutable
public final class AllowWeakRsaKey implements Options.Option {

    /**
     * Private constructor: instances can only be created from within this class.
     */
    private AllowWeakRsaKey() {
    }

    @Override
    public final String toString() {
        return "AllowWeakRSAKey";
    }
}
