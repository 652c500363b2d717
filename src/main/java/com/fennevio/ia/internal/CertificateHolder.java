/*
 * Wraps a Bouncy Castle X.509 Certificate structure so it can be DER-encoded through Encodable and
 * written with Java serialization. Work is routed through the static dispatch method: the
 * constructor, setCertificate and readObject pass one selector pair that stores the certificate
 * through applyCertificate, and getEncoded and writeObject pass another that returns its encoding
 * from encodeCertificate. Equality and hashing delegate to the wrapped certificate. The
 * certificate field is transient, so writeObject appends the encoded bytes after the default
 * fields and readObject parses them back in that same order.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.util.Encodable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class CertificateHolder implements Encodable, Serializable {

    /**
     * Transient, so defaultWriteObject skips it; readObject rebuilds it from the byte array that
     * writeObject appends.
     */
    private transient Certificate cert_;
    private static int sequenceState = 1;
    private static int branchState = 0;

    /**
     * Uses the same selector pair as the constructor, so the new certificate replaces cert_
     * through applyCertificate.
     */
    private void setCertificate(final Certificate obj) {
        dispatch(new Object[]{this, obj}, 212478077, -212478076, System.identityHashCode(this));
    }

    /**
     * Returns the DER bytes of the wrapped certificate; an IOException from the encoding reaches
     * the caller unchecked, since this method declares none.
     */
    public final byte[] getEncoded() {
        return (byte[]) dispatch(new Object[]{this}, 645691961, -645691961, System.identityHashCode(this));
    }

    @Override
    public final int hashCode() {
        int state = branchState;
        int step = ((state | 23) << 1) - (state ^ 23);
        sequenceState = step % 128;
        if (step % 2 == 0) {
            this.cert_.hashCode();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // The hash is the wrapped certificate's hash, which matches equals comparing the
        // certificates.
        int hashCode = this.cert_.hashCode();
        int seed = sequenceState;
        int next = (seed ^ 43) + ((seed & 43) << 1);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        int seed = sequenceState;
        int step = ((seed | 109) << 1) - (seed ^ 109);
        int counter = step % 128;
        branchState = counter;
        if (step % 2 != 0) {
            Object nothing = null;
            nothing.hashCode();
            throw null;
        }
        // The same reference is equal without comparing certificates.
        if (obj == this) {
            int next = counter + 5;
            sequenceState = next % 128;
            int nextParity = next % 2;
            counter += 73;
            sequenceState = counter % 128;
            if (counter % 2 == 0) {
                Object nothing = null;
                nothing.hashCode();
                throw null;
            }
            return true;
        }
        // Another holder is equal when its certificate is equal as an ASN.1 structure; null and
        // any other type fall through to false, because instanceof is false for null.
        if (obj instanceof CertificateHolder) {
            boolean equals = this.cert_.equals(((CertificateHolder) obj).cert_);
            int next = branchState + 123;
            sequenceState = next % 128;
            if (next % 2 == 0) {
                int fault = 25 / 0;
            }
            return equals;
        }
        int next = (seed & 59) + (seed | 59);
        branchState = next % 128;
        int nextParity = next % 2;
        seed += 41;
        branchState = seed % 128;
        int seedParity = seed % 2;
        return false;
    }

    private static Object encodeCertificate(Object[] objArr) {
        CertificateHolder certificateHolder = (CertificateHolder) objArr[0];
        int seed = sequenceState;
        int step = (seed & 105) + (seed | 105);
        branchState = step % 128;
        int parity = step % 2;
        byte[] encoded;
        try {
            // An IOException is thrown on as it is, not wrapped, through rethrowUnchecked.
            encoded = certificateHolder.cert_.getEncoded();
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
        int next = sequenceState + 5;
        branchState = next % 128;
        int nextParity = next % 2;
        return encoded;
    }

    private static Object applyCertificate(Object[] objArr) {
        CertificateHolder certificateHolder = (CertificateHolder) objArr[0];
        Certificate certificate = (Certificate) objArr[1];
        int step = sequenceState + 61;
        branchState = step % 128;
        int parity = step % 2;
        // The certificate is stored before its TBS part is read, so a null certificate leaves
        // cert_ null and then fails with a NullPointerException at getTBSCertificate.
        certificateHolder.cert_ = certificate;
        TBSCertificate tbsCertificate = certificate.getTBSCertificate();
        if (parity != 0) {
            tbsCertificate.getExtensions();
            int fault = 88 / 0;
        } else {
            tbsCertificate.getExtensions();
        }
        int seed = sequenceState;
        int next = seed + 93;
        branchState = next % 128;
        int nextParity = next % 2;
        int last = ((seed | 47) << 1) - (seed ^ 47);
        branchState = last % 128;
        int lastParity = last % 2;
        return null;
    }

    // routes to encodeCertificate or applyCertificate depending on the selector arguments
    public static Object dispatch(Object[] args, int selector, int complement, int hash) {
        // A result of exactly 1 selects applyCertificate and any other value selects
        // encodeCertificate; args goes through unchanged, with the holder at index 0 and, for
        // applyCertificate, the Certificate at index 1.
        return selector * 530 + 1058 + complement * 530 + (~(~hash | selector) | ~(selector | complement)) * 529
                + (~(selector | hash) | ~complement) * 529 != 1 ? encodeCertificate(args)
                : applyCertificate(args);
    }

    /**
     * On return cert_ holds the given certificate.
     */
    public CertificateHolder(Certificate cert) {
        dispatch(new Object[]{this, cert}, 212478077, -212478076, System.identityHashCode(this));
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        int step = branchState + 65;
        sequenceState = step % 128;
        int parity = step % 2;
        objectInputStream.defaultReadObject();
        // writeObject wrote a byte array after the default fields, so this read must come after
        // defaultReadObject; Certificate.getInstance parses those bytes back into the ASN.1
        // structure.
        dispatch(new Object[]{this, Certificate.getInstance(objectInputStream.readObject())}, 212478077, -212478076, System.identityHashCode(this));
        int next = branchState + 41;
        sequenceState = next % 128;
        int nextParity = next % 2;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        int step = sequenceState + 79;
        branchState = step % 128;
        int parity = step % 2;
        objectOutputStream.defaultWriteObject();
        if (parity != 0) {
            objectOutputStream.writeObject((byte[]) dispatch(new Object[]{this}, 645691961, -645691961, System.identityHashCode(this)));
            throw null;
        }
        // A certificate that cannot be encoded surfaces here as an IOException from the
        // serialization call.
        objectOutputStream.writeObject((byte[]) dispatch(new Object[]{this}, 645691961, -645691961, System.identityHashCode(this)));
        int seed = sequenceState;
        int next = (seed ^ 77) + ((seed & 77) << 1);
        branchState = next % 128;
        int nextParity = next % 2;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
