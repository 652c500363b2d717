package com.fennevio.ia.internal;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens the SCIM client for one server domain with the session token and the connection's TLS
 * settings, timeout and retry count.
 */
public class ScimConnectionFactory {
    public final ScimClient connection;

    public ScimConnectionFactory(URL url, String domain, String token, HostnameVerifier hostnameVerifier,
            SSLSocketFactory sslSocketFactory, long timeout, long maxRetries) throws MalformedURLException {
        this.connection = new ScimClient(url, domain, token, hostnameVerifier, sslSocketFactory, timeout, maxRetries);
    }
}
