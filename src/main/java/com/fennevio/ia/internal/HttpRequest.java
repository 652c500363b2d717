package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.http.HTTPResponse;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP request sent with the Nimbus OAuth SDK's HTTPRequest, over this client's hostname policy
 * and TLS socket factory.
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
        HTTPResponse reply = request.send();
        HttpResponse response = new HttpResponse(reply.getStatusCode());
        response.statusMessage = reply.getStatusMessage();
        response.body = reply.getBody();
        for (Map.Entry<String, List<String>> header : reply.getHeaderMap().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                response.setHeader(header.getKey(), header.getValue().get(0));
            }
        }
        return response;
    }
}
