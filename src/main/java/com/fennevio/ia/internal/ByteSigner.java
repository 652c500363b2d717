/*
 * Contract for signing input bytes, plus additional bytes, under a SignerKey.
 */
package com.fennevio.ia.internal;

public interface ByteSigner extends Fixed {
    SignerOutput sign(SignerKey key, byte[] input, byte[] additional) throws SignerException;
}
