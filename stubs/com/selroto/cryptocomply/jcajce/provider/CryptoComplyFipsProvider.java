package com.selroto.cryptocomply.jcajce.provider;

import java.security.Provider;
import java.security.SecureRandom;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Replacement for the FIPS module's JCA provider "CCJ", which can't be had here: it registers
 * the algorithms of bcprov's BouncyCastleProvider under the name CCJ. The configuration string and
 * the random source that FipsLoader passes are not used.
 */
public final class CryptoComplyFipsProvider extends Provider {
    public static final String PROVIDER_NAME = "CCJ";

    public CryptoComplyFipsProvider(String config, SecureRandom random) {
        super(PROVIDER_NAME, "1.0", "CCJ provider (bcprov algorithms)");
        putAll(new BouncyCastleProvider());
    }
}
