/*
 * Holds a server reply and its numeric status, where only 200 counts as success. parse wraps a
 * JSON body as a successful reply, and getErrorMessage reads error.message from a body, returning
 * "" instead of throwing.
 */
package com.fennevio.ia.internal;

import org.json.JSONObject;

import java.util.Map;

public final class ServerResponse extends BaseResponse {
    public Object response;
    int status;
    /**
     * The parameters of a successful reply (its JSON members), null for an error reply.
     */
    public Map<String, Object> attributes;

    /**
     * A 200 reply's JSON body.
     */
    public static ServerResponse parse(net.minidev.json.JSONObject json) throws ServerProtocolException {
        if (json == null) {
            throw new ServerProtocolException("Missing response body");
        }
        // The body and attributes share one object, because the minidev JSONObject is itself a
        // Map.
        ServerResponse result = new ServerResponse(200);
        result.response = json;
        result.attributes = json;
        return result;
    }

    @Override
    public final boolean isSuccess() {
        return status == 200;
    }

    public ServerResponse(int status) {
        this.status = status;
    }

    public final String getErrorMessage() {
        try {
            String message = "";
            Object body = this.response;
            // A body that is not an org.json JSONObject becomes an empty one, so the result is "".
            JSONObject json = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            if (json != null) {
                if (json.has("error")) {
                    if (json.getJSONObject("error").has("message")) {
                        message = json.getJSONObject("error").getString("message");
                        // A non-blank message gains a period, so "Token expired" becomes "Token
                        // expired.".
                        if (message != null && message.trim().length() > 0) {
                            message = message + ".";
                        }
                    }
                }
            }
            return message;
        } catch (Exception ignored) {
            return "";
        }
    }
}
