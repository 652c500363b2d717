package com.fennevio.ia.internal;

import net.minidev.json.JSONObject;

/**
 * The OAuth "error" code of an error body.
 */
public final class ErrorDescriptor {
    public final String type;

    private ErrorDescriptor(String type) {
        this.type = type;
    }

    public static ErrorDescriptor from(JSONObject json) {
        Object error = json.get("error");
        return new ErrorDescriptor(error != null ? error.toString() : null);
    }
}
