package com.fennevio.ia.internal;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Builds a signed X.509 v3 certificate from the constructor's fields and a signer that supplies
 * both the algorithm identifier and the signature.
 */
public final class CertificateBuilder {
    // Branch counters, updated on every call.
    private static int branchState = 0;
    private static int branchSeed = 1;
    private ExtensionsGenerator extensionsGenerator;
    private V3TBSCertificateGenerator tbsGenerator;

    /**
     * Fixes every to-be-signed field except the signature algorithm and the extensions; the serial
     * number is encoded as an ASN.1 INTEGER.
     */
    public CertificateBuilder(X500Name issuer, BigInteger serialNumber, Time startDate, Time endDate, X500Name subject, SubjectPublicKeyInfo subjectPublicKeyInfo) {
        this.tbsGenerator = new V3TBSCertificateGenerator();
        this.tbsGenerator.setSerialNumber(new ASN1Integer(serialNumber));
        this.tbsGenerator.setIssuer(issuer);
        this.tbsGenerator.setStartDate(startDate);
        this.tbsGenerator.setEndDate(endDate);
        this.tbsGenerator.setSubject(subject);
        this.tbsGenerator.setSubjectPublicKeyInfo(subjectPublicKeyInfo);
        this.extensionsGenerator = new ExtensionsGenerator();
    }

    /**
     * Returns the signed certificate; an IOException while generating or signing the to-be-signed
     * part becomes an IllegalArgumentException.
     */
    public final CertificateHolder build(SignatureSource signer) {
        return (CertificateHolder) dispatch(new Object[]{this, signer}, -1479634437, 1479634437, System.identityHashCode(this));
    }

    public static Object dispatch(Object[] args, int code, int mask, int hash) {
        return buildCertificate(args);
    }

    private static Object buildCertificate(Object[] args) {
        CertificateBuilder builder = (CertificateBuilder) args[0];
        SignatureSource signer = (SignatureSource) args[1];
        int next = branchSeed + 51;
        branchState = next % 128;
        if (next % 2 != 0) {
            builder.tbsGenerator.setSignature(signer.getAlgorithmIdentifier());
            ExtensionsGenerator generator = builder.extensionsGenerator;
            throw null;
        }
        // The algorithm must be set before the to-be-signed part is generated, and the same
        // identifier is repeated in the outer certificate, so both fields match.
        builder.tbsGenerator.setSignature(signer.getAlgorithmIdentifier());
        // Extensions are attached only when at least one was added, so a certificate without
        // extensions carries no empty extensions field.
        if (!builder.extensionsGenerator.isEmpty()) {
            int step = branchState + 105;
            branchSeed = step % 128;
            int parity = step % 2;
            builder.tbsGenerator.setExtensions(builder.extensionsGenerator.generate());
            int afterStep = branchState + 99;
            branchSeed = afterStep % 128;
            int afterParity = afterStep % 2;
        }
        CertificateHolder wrapper;
        try {
            TBSCertificate tbsCertificate = builder.tbsGenerator.generateTBSCertificate();
            wrapper = new CertificateHolder(assembleCertificate(tbsCertificate, signer.getAlgorithmIdentifier(), sign(signer, tbsCertificate)));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot produce certificate signature");
        }
        int state = branchState;
        int firstStep = state + 73;
        branchSeed = firstStep % 128;
        int firstParity = firstStep % 2;
        int secondStep = state + 41;
        branchSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        return wrapper;
    }

    /**
     * An X.509 certificate is a SEQUENCE of the to-be-signed part, the signature algorithm and the
     * signature as a BIT STRING, in that order.
     */
    private static Certificate assembleCertificate(TBSCertificate tbsCertificate, AlgorithmIdentifier algorithmIdentifier, byte[] signature) {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(tbsCertificate);
        vector.add(algorithmIdentifier);
        vector.add(new DERBitString(signature));
        DERSequence sequence = new DERSequence(vector);
        int state = branchState;
        int next = (state & 77) + (state | 77);
        branchSeed = next % 128;
        if (next % 2 == 0) {
            Certificate.getInstance(sequence);
            throw null;
        }
        Certificate certificate = Certificate.getInstance(sequence);
        int after = branchSeed + 23;
        branchState = after % 128;
        int afterParity = after % 2;
        return certificate;
    }

    /**
     * Signs the DER encoding of the object: the bytes are written into the signer's stream, which
     * is closed before the signature is read so the signer has seen all input.
     */
    private static byte[] sign(SignatureSource signer, ASN1Object object) throws IOException {
        try {
            OutputStream stream = signer.getOutputStream();
            ASN1OutputStream derStream = ASN1OutputStream.create(stream, ASN1Encoding.DER);
            int step = branchState + 27;
            branchSeed = step % 128;
            int parity = step % 2;
            derStream.writeObject(object);
            stream.close();
            byte[] signature;
            if (parity == 0) {
                signature = signer.getSignature();
                int trap = 9 / 0;
            } else {
                signature = signer.getSignature();
            }
            int seed = branchSeed;
            int next = (seed & 103) + (seed | 103);
            branchState = next % 128;
            int nextParity = next % 2;
            return signature;
        } catch (Throwable thrown) {
            // Any throwable, including IOException, propagates unchanged so build() can convert
            // the IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
