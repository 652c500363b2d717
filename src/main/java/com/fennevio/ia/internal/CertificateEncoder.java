package com.fennevio.ia.internal;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

/**
 * Encodes the server certificate that CertificateCapturingVerifier keeps (its DER bytes).
 */
public final class CertificateEncoder {
    private static final CertificateEncoder INSTANCE = new CertificateEncoder();

    public static CertificateEncoder Api34Impl() {
        return INSTANCE;
    }

    public byte[] Api34Impl(Certificate certificate) throws CertificateEncodingException {
        return certificate.getEncoded();
    }
}
