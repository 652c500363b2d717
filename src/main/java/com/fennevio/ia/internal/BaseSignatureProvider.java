package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.Set;

public abstract class BaseSignatureProvider implements SignatureProvider {
    private Set<SignatureAlgorithm> supportedAlgorithms;
    private CryptoContext helper;

    /**
     * The set is wrapped in a read-only view, so callers cannot change it through
     * supportedAlgorithms().
     */
    public BaseSignatureProvider(Set<SignatureAlgorithm> set) {
        this.helper = new CryptoContext();
        if (set == null) {
            throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
        }
        this.supportedAlgorithms = Collections.unmodifiableSet(set);
    }

    /**
     * This constructor leaves both fields null, so both getters return null.
     */
    public BaseSignatureProvider() {
    }

    @Override // com.fennevio.ia.internal.SignatureProvider
    public CryptoContext getCryptoContext() {
        return this.helper;
    }

    @Override // com.fennevio.ia.internal.SignatureProvider
    public Set<SignatureAlgorithm> supportedAlgorithms() {
        return this.supportedAlgorithms;
    }
}
