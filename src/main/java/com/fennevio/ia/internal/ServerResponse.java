package com.fennevio.ia.internal;

import org.json.JSONObject;

public final class ServerResponse {
    public Object response;
    int status;

    public ServerResponse(int status) {
        this.status = status;
    }

    public final String getErrorMessage() {
        try {
            String message = "";
            Object body = this.response;
            // A body that is not a JSONObject, including null, is treated as an empty object and
            // yields "".
            JSONObject json = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            if (json != null) {
                if (json.has("error")) {
                    if (json.getJSONObject("error").has("message")) {
                        message = json.getJSONObject("error").getString("message");
                        // The period is added only to a non-blank message.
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
