package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.util.JSONObjectUtils;

import net.minidev.json.JSONObject;

/**
 * A server reply: status, status message, body text and headers.
 */
public class HttpResponse extends HttpMessage {
    public int statusCode;
    public String statusMessage;
    public String body;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The body as a JSON object.
     */
    public JSONObject json() throws ServerProtocolException {
        if (body == null || body.trim().isEmpty()) {
            throw new ServerProtocolException("Missing or empty HTTP response body");
        }
        try {
            return JSONObjectUtils.parse(body);
        } catch (com.nimbusds.oauth2.sdk.ParseException e) {
            throw new ServerProtocolException(e.getMessage(), e);
        }
    }

    public void expectStatus(int[] expected) throws ServerProtocolException {
        for (int code : expected) {
            if (code == statusCode) {
                return;
            }
        }
        throw new ServerProtocolException("Unexpected HTTP status code " + statusCode);
    }
}
