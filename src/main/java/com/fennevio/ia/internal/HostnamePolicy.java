package com.fennevio.ia.internal;

import java.security.MessageDigest;
import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Hostname verifier that remembers the server's subject DN and a SHA-256 of its certificate's
 * public key, then lets the given verifier (or the platform default) decide.
 */
public class HostnamePolicy implements HostnameVerifier {
    public String subjectDn;
    public byte[] subjectKeyIds;
    private final HostnameVerifier delegate;

    public HostnamePolicy(HostnameVerifier delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            this.subjectDn = new X500Principal(session.getPeerPrincipal().getName()).getName();
            if (this.subjectKeyIds == null) {
                Certificate certificate = session.getPeerCertificates()[0];
                this.subjectKeyIds = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            }
        } catch (Exception ignored) {
        }
        HostnameVerifier verifier = delegate != null ? delegate : HttpsURLConnection.getDefaultHostnameVerifier();
        return verifier.verify(host, session);
    }
}
