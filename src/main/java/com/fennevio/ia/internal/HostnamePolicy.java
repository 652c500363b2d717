package com.fennevio.ia.internal;

import java.security.MessageDigest;
import java.security.Principal;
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
            remember(session.getPeerPrincipal(), session.getPeerCertificates()[0]);
        } catch (Exception ignored) {
        }
        HostnameVerifier verifier = delegate != null ? delegate : HttpsURLConnection.getDefaultHostnameVerifier();
        return verifier.verify(host, session);
    }

    /**
     * Keeps the identity of a server whose connection is open (a platform that matched the host
     * name itself never asks the verifier).
     */
    public void remember(Principal subject, Certificate certificate) throws Exception {
        this.subjectDn = new X500Principal(subject.getName()).getName();
        this.subjectKeyIds = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
    }
}
