package com.fennevio.ia.internal;

import android.net.Uri;

import java.util.HashMap;

/**
 * Sorts a code scanned inside a service. Activation codes are sorted as DeepLinkParser sorts them
 * (activation data, an otpauth link, a deep link carrying the data); a transaction is a query
 * ("challenge=...&field=value", alone or after a link) whose challenge goes to the challenge page
 * and whose other fields go to the signature page.
 */
public final class QrCodeParser {
    public enum Type {
        PROVISIONING_CODE,
        PROVISIONING_LINK,
        PROVISIONING_DATA,
        TRANSACTION,
        EULA,
        UNSUPPORTED
    }

    private final ServiceContainer container;
    private final String payload;
    private String challenge;
    private final HashMap<String, String> parameters = new HashMap<>();

    public QrCodeParser(ServiceContainer container, String payload) {
        this.container = container;
        this.payload = payload == null ? "" : payload.trim();
    }

    public final Type getType() {
        // An activation first: an otpauth link's query is its key, not a transaction.
        switch (new DeepLinkParser(payload).getType()) {
            case ONLINE_PROVISION:
                return Type.PROVISIONING_CODE;
            case OFFLINE_PROVISION:
                return Type.PROVISIONING_LINK;
            case DEEP_LINK_PROVISION:
                return Type.PROVISIONING_DATA;
            default:
                return readTransaction() ? Type.TRANSACTION : Type.UNSUPPORTED;
        }
    }

    // The challenge of a transaction, or null.
    public final String getChallenge() {
        return challenge;
    }

    public final HashMap<String, String> getParameters() {
        return parameters;
    }

    private boolean readTransaction() {
        int start = payload.indexOf('?');
        String query = start >= 0 ? payload.substring(start + 1) : payload;
        if (!query.contains("=") || query.contains(" ")) {
            return false;
        }
        Uri uri = Uri.parse("q://t?" + query);
        if (uri.getQueryParameter("qrcode") != null) {
            return false;
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if ("challenge".equals(name)) {
                challenge = value;
            } else {
                parameters.put(name, value);
            }
        }
        return challenge != null || !parameters.isEmpty();
    }

    // Routes by the sum of the two keys: 0 the deep link's (label, code), 2 whether the service
    // has a challenge or signature page for the transaction.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        QrCodeParser parser = (QrCodeParser) args[0];
        switch (key + offset) {
            case 0:
                return DeepLinkParser.dispatch(new Object[]{new DeepLinkParser(parser.payload)}, 0, 0, 0);
            case 2: {
                OtpGeneratorStore store = parser.container.getServiceInfo();
                boolean challengePage = parser.challenge == null || !store.getPendingAsyncGenerators().isEmpty();
                boolean signaturePage = parser.parameters.isEmpty() || !store.getAsyncGenerators().isEmpty();
                return challengePage && signaturePage;
            }
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
