package com.fennevio.ia.internal;

import java.util.AbstractMap;
import java.util.HashMap;

public final class TokenRequest {
    public final OAuthAccessToken credentials;
    public final OAuthRefreshToken refresh;

    public TokenRequest(OAuthAccessToken accessToken, OAuthRefreshToken refreshToken) {
        new HashMap();
        // Only the access token is required; a null refresh token is allowed and left out of
        // toString.
        if (accessToken == null) {
            throw new IllegalArgumentException("The access token must not be null");
        }
        this.credentials = accessToken;
        this.refresh = refreshToken;
    }

    @Override
    public final String toString() {
        JsonObjectMap json = this.credentials.toJsonObject();
        OAuthToken refreshToken = this.refresh;
        if (refreshToken != null) {
            AbstractMap refreshJson = new JsonObjectMap();
            // putAll overwrites any refresh_token key already in the access token's JSON.
            refreshJson.put("refresh_token", refreshToken.value);
            json.putAll(refreshJson);
        }
        return json.toJsonString();
    }
}
