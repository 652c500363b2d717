package com.fennevio.ia.internal;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Sorts a scanned or linked activation payload. otpauth URIs register offline, links carrying a
 * "qrcode" query parameter are deep links (the parameter is the payload, "label" the service name
 * shown for confirmation), OCRA suite strings are challenges, not activations; the online
 * activation data that the SDK device reads is a JSON object with the server "url" (and "uid",
 * "code"); anything else activates nothing.
 */
public final class DeepLinkParser {
    private final String payload;

    static {
        ClassRegistry.register(DeepLinkParser.class);
    }

    public DeepLinkParser(String payload) {
        this.payload = payload;
    }

    public final Type getType() {
        if (payload == null || payload.trim().isEmpty()) {
            return Type.ERROR;
        }
        String value = payload.trim();
        if (value.regionMatches(true, 0, "otpauth://", 0, 10)) {
            return Type.OFFLINE_PROVISION;
        }
        if (value.regionMatches(true, 0, "OCRA-", 0, 5)) {
            return Type.OCRA;
        }
        if (readDeepLink(value) != null) {
            return Type.DEEP_LINK_PROVISION;
        }
        try {
            return new JSONObject(value).has("url") ? Type.ONLINE_PROVISION : Type.ERROR;
        } catch (Exception notJson) {
            return Type.ERROR;
        }
    }

    public static Object dispatch(Object[] args, int first, int second, int salt) {
        DeepLinkParser parser = (DeepLinkParser) args[0];
        return readDeepLink(parser.payload == null ? "" : parser.payload.trim());
    }

    /** Returns (label, payload) of a deep link, or null when the text is not one. */
    private static StringPair readDeepLink(String value) {
        if (!value.contains("://")) {
            return null;
        }
        Uri uri = Uri.parse(value);
        if (!uri.isHierarchical()) {
            return null;
        }
        String code = uri.getQueryParameter("qrcode");
        if (code == null || code.isEmpty()) {
            return null;
        }
        String label = uri.getQueryParameter("label");
        return new StringPair(label != null ? label : uri.getHost(), code);
    }

    public enum Type {
        OFFLINE_PROVISION,
        ONLINE_PROVISION,
        DEEP_LINK_PROVISION,
        OCRA,
        ERROR
    }
}
