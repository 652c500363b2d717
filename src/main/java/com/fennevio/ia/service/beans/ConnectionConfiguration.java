package com.fennevio.ia.service.beans;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

/**
 * How the SDK talks to its server: timeout in seconds (0 waits forever), number of retries, and
 * the trust manager and hostname verifier to use (null keeps the platform's).
 */
public class ConnectionConfiguration {
    public int timeout = 30;
    public int retry = 0;
    private X509TrustManager trustManager;
    private HostnameVerifier hostnameVerifier;

    public X509TrustManager getTrustManager() {
        return this.trustManager;
    }

    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }
}
