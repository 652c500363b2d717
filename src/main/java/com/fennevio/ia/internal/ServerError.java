package com.fennevio.ia.internal;

import net.minidev.json.JSONObject;

/**
 * The server's error body: a numeric code with its message. Code 22 means an expired transaction,
 * 49 one that is not ready yet.
 */
public final class ServerError {
    public int code;
    public String message;

    public static ServerError parse(JSONObject json) throws ServerProtocolException {
        Object code = json.get("code");
        if (!(code instanceof Number) && !(code instanceof String)) {
            throw new ServerProtocolException("Missing error code");
        }
        ServerError error = new ServerError();
        try {
            error.code = code instanceof Number ? ((Number) code).intValue() : Integer.parseInt((String) code);
        } catch (NumberFormatException e) {
            throw new ServerProtocolException("Invalid error code: " + code, e);
        }
        Object message = json.get("message");
        error.message = message != null ? message.toString() : null;
        return error;
    }

    @Override
    public String toString() {
        return "code " + code + (message != null ? ": " + message : "");
    }
}
