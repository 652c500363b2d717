package com.fennevio.ia.internal;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

/**
 * Encodes the server certificate that CertificateCapturingVerifier keeps (its DER bytes).
 */
public final class CertificateEncoder {
    private static final CertificateEncoder INSTANCE = new CertificateEncoder();

    public static CertificateEncoder getInstance() {
        return INSTANCE;
    }

    public byte[] encode(Certificate certificate) throws CertificateEncodingException {
        return certificate.getEncoded();
    }
}
