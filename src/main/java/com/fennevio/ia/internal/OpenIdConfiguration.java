package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.util.JSONObjectUtils;

import java.net.URI;

import net.minidev.json.JSONObject;

/**
 * The server's OpenID configuration document: the endpoints this client uses.
 */
public final class OpenIdConfiguration {
    public URI issuer;
    public URI tokenEndpoint;
    public URI revocationEndpoint;
    public URI transactionEndpoint;
    public URI keySetUri;

    public static OpenIdConfiguration parse(String text) throws ServerProtocolException {
        try {
            JSONObject json = JSONObjectUtils.parse(text);
            OpenIdConfiguration configuration = new OpenIdConfiguration();
            configuration.issuer = JSONObjectUtils.getURI(json, "issuer", null);
            configuration.tokenEndpoint = JSONObjectUtils.getURI(json, "token_endpoint", null);
            configuration.revocationEndpoint = JSONObjectUtils.getURI(json, "revocation_endpoint", null);
            configuration.transactionEndpoint = JSONObjectUtils.getURI(json, "transaction_endpoint", null);
            configuration.keySetUri = JSONObjectUtils.getURI(json, "jwks_uri", null);
            return configuration;
        } catch (ParseException e) {
            throw new ServerProtocolException(e.getMessage(), e);
        }
    }
}
