/*
 * Restates the BouncyCastle ContentSigner contract: algorithm identifier, output stream for the
 * data, and the resulting signature.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.ContentSigner;

import java.io.OutputStream;

public interface SignatureSource extends ContentSigner {
    AlgorithmIdentifier getAlgorithmIdentifier();

    byte[] getSignature();

    OutputStream getOutputStream();
}
