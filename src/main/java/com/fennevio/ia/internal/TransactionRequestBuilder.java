package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.util.URLUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the form POST to the server's transaction endpoint. An authenticated request carries the
 * secret (a session token) as a Bearer authorization; otherwise the user name and secret are
 * posted as credentials.
 */
public final class TransactionRequestBuilder {
    private final URI endpoint;
    private final ClientInfo client;
    private final UserCredentials credentials;
    private final RequestParameters parameters;
    public TransactionReference transaction;
    public String mode;
    public String payload;
    public String channel;
    public boolean authenticated;

    public TransactionRequestBuilder(URI endpoint, ClientInfo client, UserCredentials credentials) {
        this(endpoint, client, credentials, null, null, null);
    }

    public TransactionRequestBuilder(URI endpoint, ClientInfo client, UserCredentials credentials,
                                     RequestParameters parameters, TransactionReference transaction, String mode) {
        this.endpoint = endpoint;
        this.client = client;
        this.credentials = credentials;
        this.parameters = parameters;
        this.transaction = transaction;
        this.mode = mode;
    }

    public HttpRequest build() throws MalformedURLException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        put(form, "client_id", client != null ? client.id : null);
        put(form, "username", credentials != null ? credentials.username : null);
        if (!authenticated && credentials != null && credentials.secret != null) {
            put(form, "password", credentials.secret.value);
        }
        put(form, "mode", mode);
        put(form, "tid", transaction != null ? transaction.id : null);
        put(form, "payload", payload);
        put(form, "channel", channel);
        if (parameters != null) {
            for (RequestParameter parameter : parameters.parameters) {
                put(form, parameter.name, parameter.value);
            }
        }
        HttpRequest request = new HttpRequest(HttpRequest.Method.POST, endpoint.toURL());
        request.setContentType(MediaTypes.FORM_URL_ENCODED);
        if (authenticated && credentials != null && credentials.secret != null) {
            request.setAuthorization("Bearer " + credentials.secret.value);
        }
        request.body = URLUtils.serializeParameters(form);
        return request;
    }

    private static void put(Map<String, List<String>> form, String name, String value) {
        if (value != null) {
            form.put(name, Collections.singletonList(value));
        }
    }
}
