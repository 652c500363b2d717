/*
 * Bundles a Signature, the stream that feeds it data, and the algorithm identifier to report with
 * the result. Callers write the data to be signed to getOutputStream and then call getSignature to
 * finish it.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * The three values are stored as given and returned unchanged by the getters.
 */
final class SignatureResult
    implements SignatureSource {
    private Signature signature_;
    private OutputStream signatureOut_;
    private AlgorithmIdentifier sigAlgId_;

    @Override
    public final byte[] getSignature() {
        try {
            // sign() resets the Signature, so a second call signs no data. A SignatureException
            // is rethrown as an IllegalStateException.
            return this.signature_.sign();
        } catch (SignatureException signatureException) {
            throw new IllegalStateException("unable to create signature: " + signatureException.getMessage(), signatureException);
        }
    }

    @Override
    public final OutputStream getOutputStream() {
        return this.signatureOut_;
    }

    @Override
    public final AlgorithmIdentifier getAlgorithmIdentifier() {
        return this.sigAlgId_;
    }

    SignatureResult(Signature saveToOil, OutputStream bookExtracted, AlgorithmIdentifier shouldContain) {
        this.signature_ = saveToOil;
        this.signatureOut_ = bookExtracted;
        this.sigAlgId_ = shouldContain;
    }
}
