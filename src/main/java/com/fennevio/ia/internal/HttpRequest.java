package com.fennevio.ia.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP request made into a connection by the Nimbus OAuth SDK's HTTPRequest, over this client's
 * hostname policy and TLS socket factory; the policy keeps the identity of the server answering.
 */
public class HttpRequest extends HttpMessage {

    public enum Method { GET, POST, PUT, DELETE }

    public final Method method;
    public final URL url;
    public int connectTimeout;
    public int readTimeout;
    public String body;
    public HostnamePolicy serverIdentity;
    public SSLSocketFactory securityContext;

    public HttpRequest(Method method, URL url) {
        this.method = method;
        this.url = url;
    }

    public void setAuthorization(String authorization) {
        setHeader("Authorization", authorization);
    }

    public HttpResponse execute() throws IOException {
        return send(serverIdentity, securityContext);
    }

    public HttpResponse send(HostnamePolicy hostnamePolicy, SSLSocketFactory socketFactory) throws IOException {
        com.nimbusds.oauth2.sdk.http.HTTPRequest request =
                new com.nimbusds.oauth2.sdk.http.HTTPRequest(
                        com.nimbusds.oauth2.sdk.http.HTTPRequest.Method.valueOf(method.name()), url);
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            request.setHeader(header.getKey(), header.getValue());
        }
        request.setConnectTimeout(connectTimeout);
        request.setReadTimeout(readTimeout);
        if (body != null) {
            request.setBody(body);
        }
        if (hostnamePolicy != null) {
            request.setHostnameVerifier(hostnamePolicy);
        }
        if (socketFactory != null) {
            request.setSSLSocketFactory(socketFactory);
        }
        HttpURLConnection connection = request.toHttpURLConnection();
        HttpResponse response = new HttpResponse(connection.getResponseCode());
        if (hostnamePolicy != null && connection instanceof HttpsURLConnection) {
            try {
                hostnamePolicy.remember(((HttpsURLConnection) connection).getPeerPrincipal(),
                        ((HttpsURLConnection) connection).getServerCertificates()[0]);
            } catch (Exception ignored) {
            }
        }
        response.statusMessage = connection.getResponseMessage();
        InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        response.body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                response.setHeader(header.getKey(), header.getValue().get(0));
            }
        }
        connection.disconnect();
        return response;
    }
}
