/*
 * A signer option with no state, shared as one instance; the private constructor blocks other
 * instances, so getInstance always returns the same object.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.JWSSignerOption;

import net.jcip.annotations.Immutable;

@Immutable
public final class AllowWeakRsaKey implements JWSSignerOption {
    private static final AllowWeakRsaKey SINGLETON = new AllowWeakRsaKey();

    public static AllowWeakRsaKey getInstance() {
        return SINGLETON;
    }

    private AllowWeakRsaKey() {
    }

    @Override
    public final String toString() {
        return "AllowWeakRSAKey";
    }
}
