/*
 * Token pair holding a required access token and an optional refresh token, rendered as a JSON
 * string.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.token.AccessToken;
import com.nimbusds.oauth2.sdk.token.RefreshToken;
import com.nimbusds.oauth2.sdk.token.Token;

import java.util.AbstractMap;
import java.util.HashMap;

import net.minidev.json.JSONObject;

public final class TokenRequest {
    public final AccessToken credentials;
    public final RefreshToken refresh;

    public TokenRequest(AccessToken accessToken, RefreshToken refreshToken) {
        new HashMap();
        // Only the access token is checked; a null refresh token is allowed and simply omitted
        // from output.
        if (accessToken == null) {
            throw new IllegalArgumentException("The access token must not be null");
        }
        this.credentials = accessToken;
        this.refresh = refreshToken;
    }

    @Override
    public final String toString() {
        // Starts from the access token's own JSON fields.
        JSONObject json = this.credentials.toJSONObject();
        Token refreshToken = this.refresh;
        if (refreshToken != null) {
            // Example: with refresh token r, the output is the access token fields plus
            // "refresh_token": "r"; without one, only the access token fields.
            AbstractMap refreshJson = new JSONObject();
            refreshJson.put("refresh_token", refreshToken.getValue());
            json.putAll(refreshJson);
        }
        return json.toJSONString();
    }
}
