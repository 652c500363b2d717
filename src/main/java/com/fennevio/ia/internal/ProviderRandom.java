/*
 * A mutable pair of a security provider and a random source; both fields are public, and the
 * no-argument constructor leaves them null.
 */
package com.fennevio.ia.internal;

import java.security.Provider;
import java.security.SecureRandom;

public class ProviderRandom {

    public Provider provider = null;
    public SecureRandom random = null;

    public ProviderRandom() {
        this(null, null);
    }

    public ProviderRandom(Provider likeOtherProvider, SecureRandom likeThisRandom) {
        this.provider = likeOtherProvider;
        this.random = likeThisRandom;
    }
}
