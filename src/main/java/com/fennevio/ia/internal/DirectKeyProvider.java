/*
 * Sets up a JWE provider for direct encryption ("dir") with one shared secret key, which also
 * serves as the content encryption key. The static block builds the one-algorithm set. The
 * constructor pairs that set with the content encryption methods that fit the key's size, and
 * hands both and the key to BaseJWEProvider. tryGetKey asks the base provider for the content
 * encryption key and turns any failure into null.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.crypto.impl.BaseJWEProvider;
import com.nimbusds.jose.crypto.impl.ContentCryptoProvider;

public abstract class DirectKeyProvider extends BaseJWEProvider {
    public static final Set<JWEAlgorithm> algorithms;

    static {
        // Reading the field makes sure the cipher support class is loaded first.
        Set<EncryptionMethod> set = ContentCryptoProvider.SUPPORTED_ENCRYPTION_METHODS;
        // The set holds only JWEAlgorithm.DIR and is wrapped as unmodifiable, so callers cannot
        // change the published algorithms.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(JWEAlgorithm.DIR);
        algorithms = Collections.unmodifiableSet(linkedHashSet);
    }

    public DirectKeyProvider(SecretKey secretKey) throws CryptoException {
        super(algorithms, keySetFor(secretKey), secretKey);
    }

    // Picks the content encryption methods that fit the key length in bits.
    private static Set keySetFor(SecretKey secretKey) throws CryptoException {
        byte[] encoded = secretKey.getEncoded();
        // Bit length is the byte count shifted left by 3, that is times 8: a 32-byte key gives
        // 256. A key with no encoded form counts as 0.
        int length = encoded == null ? 0 : encoded.length << 3;
        Set set;
        if (length == 0) {
            // A key of length 0 gets the whole AES-GCM family rather than an error.
            set = EncryptionMethod.Family.AES_GCM;
        } else {
            // The lookup is by bit length, so a 16-byte key (128 bits) gets only the methods
            // listed for 128.
            set = ContentCryptoProvider.COMPATIBLE_ENCRYPTION_METHODS.get(length);
            if (set == null) {
                // Any other size fails here, such as a 20-byte key at 160 bits.
                throw new CryptoException("The Content Encryption Key length must be 128 bits (16 bytes), 192 bits (24 bytes), 256 bits (32 bytes), 384 bits (48 bytes) or 512 bites (64 bytes)");
            }
        }
        return set;
    }

    public final SecretKey tryGetKey() {
        try {
            // No encryption method is passed, and any exception from the base provider becomes a
            // null result.
            return getCEK(null);
        } catch (Exception ignored) {
            return null;
        }
    }
}
