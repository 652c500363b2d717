/*
 * Wraps another hostname verifier so that each TLS hostname check also records the peer's
 * distinguished name and, once, the encoded bytes of the peer's leading certificate in public
 * fields for later reads. The accept or reject decision comes only from the wrapped verifier, or
 * from the platform default when none was given, and any failure while capturing is swallowed so
 * it cannot change that decision.
 */
package com.fennevio.ia.internal;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public class CertificateCapturingVerifier implements HostnameVerifier {
    public String peerName;
    public byte[] peerCertificate = null;
    private HostnameVerifier delegate;

    static {
        ClassRegistry.register(CertificateCapturingVerifier.class);
    }

    @Override
    public boolean verify(String str, SSLSession session) {
        try {
            // Reparses the peer principal's name through X500Principal and overwrites it on every
            // call, so it reflects the latest session.
            this.peerName = new X500Principal(session.getPeerPrincipal().getName()).getName();
            // The first certificate's bytes are captured once; later sessions keep them while peerCertificate
            // is non-null.
            if (this.peerCertificate == null) {
                byte[] certificateData = null;
                try {
                    certificateData = CertificateEncoder.getInstance().encode(session.getPeerCertificates()[0]);
                } catch (SSLPeerUnverifiedException ignored) {
                }
                // If the peer is unverified this stores null again, so capture is retried on the
                // next call.
                this.peerCertificate = certificateData;
            }
        } catch (Throwable ignored) {
        }
        HostnameVerifier hostnameVerifier = this.delegate;
        // A null delegate uses the default verifier as it is at call time, not at construction.
        if (hostnameVerifier == null) {
            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        }
        return hostnameVerifier.verify(str, session);
    }

    public CertificateCapturingVerifier(HostnameVerifier hostnameVerifier) {
        this.delegate = hostnameVerifier;
    }
}
