/*
 * Feeds every byte written to it into a Signature through update, so code that writes to an
 * OutputStream can produce signed data. A SignatureException from the Signature is rethrown as an
 * IOException with the same message and cause.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * class that allows us to use a Signature as an OutputStream
 */
final class SignatureOutputStream
    extends OutputStream {
    private Signature signature_;

    @Override
    public final void write(byte[] event, int maxResults, int firstResult) throws IOException {
        try {
            // The second argument goes to update as the offset and the third as the length.
            this.signature_.update(event, maxResults, firstResult);
        } catch (SignatureException handleError) {
            throw  new IOException(handleError.getMessage(), handleError);
        }
    }

    @Override
    public final void write(byte[] event) throws IOException {
        try {
            this.signature_.update(event, 0, event.length);
        } catch (SignatureException handleError) {
            throw new IOException(handleError.getMessage(), handleError);
        }
    }

    @Override
    public final void write(int removeBiometric) throws IOException {
        try {
            // Only the low eight bits of the int are kept, as the OutputStream contract asks.
            this.signature_.update((byte) removeBiometric);
        } catch (SignatureException handleError) {
            throw new IOException(handleError.getMessage(), handleError);
        }
    }

    SignatureOutputStream(Signature bestEffortIO2Supported) {
        this.signature_ = bestEffortIO2Supported;
    }
}
