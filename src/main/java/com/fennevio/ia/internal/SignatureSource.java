package com.fennevio.ia.internal;

import com.selroto.cryptocomply.asn1.x509.AlgorithmIdentifier;

import java.io.OutputStream;

/**
 * Exposes an algorithm identifier, signature bytes and an output stream.
 */
public interface SignatureSource {
    AlgorithmIdentifier getAlgorithmIdentifier();

    byte[] getSignature();

    OutputStream getOutputStream();
}
