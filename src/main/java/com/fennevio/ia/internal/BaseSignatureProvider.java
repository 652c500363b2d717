/*
 * Abstract JOSE JWSProvider base that holds a read-only set of supported JWS algorithms and a JCA
 * context for subclasses to report. The one-argument constructor rejects a null set; the
 * no-argument constructor leaves both fields null, so both getters then return null.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSProvider;
import com.nimbusds.jose.jca.JCAContext;

import java.util.Collections;
import java.util.Set;

public abstract class BaseSignatureProvider implements JWSProvider {
    private Set<JWSAlgorithm> supportedAlgorithms;
    private JCAContext helper;

    public BaseSignatureProvider(Set<JWSAlgorithm> set) {
        this.helper = new JCAContext();
        if (set == null) {
            throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
        }
        // The wrapper is a read-only view, so later changes to the caller's set still show through
        // it.
        this.supportedAlgorithms = Collections.unmodifiableSet(set);
    }

    public BaseSignatureProvider() {
    }

    @Override // com.nimbusds.jose.JWSProvider
    public JCAContext getJCAContext() {
        return this.helper;
    }

    @Override // com.nimbusds.jose.JWSProvider
    public Set<JWSAlgorithm> supportedJWSAlgorithms() {
        return this.supportedAlgorithms;
    }
}
