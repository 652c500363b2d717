package com.fennevio.ia.internal;

import com.nimbusds.jose.JWSSignerOption;

import net.jcip.annotations.Immutable;

@Immutable
public final class AllowWeakRsaKey implements JWSSignerOption {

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
