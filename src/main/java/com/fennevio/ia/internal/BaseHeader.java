package com.fennevio.ia.internal;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds immutable copies of the crit set and custom parameters. customParams is never null, but
 * criticalParams may be.
 */
public abstract class BaseHeader implements Serializable {
    private static final Map<String, Object> EMPTY_CUSTOM_PARAMS;
    private final HeaderAlgorithm algorithm;
    private final ObjectType type;
    private final String contentType;
    public final Set<String> criticalParams;
    public final Map<String, Object> customParams;
    public final Base64UrlValue parsedBase64Url;

    public static HeaderAlgorithm parseAlgorithm(JsonMap json) throws ParseException {
        String algorithmName = JsonFields.get(json, "alg", String.class);
        // The literal none algorithm is matched first, so it never reaches the signing or
        // encryption parsers.
        if (algorithmName.equals(HeaderAlgorithm.NONE.name)) {
            return HeaderAlgorithm.NONE;
        } else {
            // An "enc" parameter marks an encrypted object
            return json.containsKey("enc") ? EncryptionAlgorithm.parse(algorithmName) : SigningAlgorithm.parse(algorithmName);
        }
    }

    @Override
    public String toString() {
        return this.toJsonObject().toString();
    }

    public JsonMap toJsonObject() {
        // Custom parameters go in first, so the standard alg, typ, cty and crit keys overwrite any
        // custom entry with the same name.
        JsonMap json = new JsonMap(this.customParams);
        json.put("alg", this.algorithm.toString());
        ObjectType type = this.type;
        if (type != null) {
            json.put("typ", type.toString());
        }

        String contentType = this.contentType;
        if (contentType != null) {
            json.put("cty", contentType);
        }

        Set critical = this.criticalParams;
        // crit is written only when it is non-null and non-empty.
        if (critical != null && !critical.isEmpty()) {
            json.put("crit", new ArrayList(this.criticalParams));
        }

        return json;
    }

    public HeaderAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    protected BaseHeader(HeaderAlgorithm algorithm, ObjectType type, String contentType, Set<String> criticalParams, Map<String, Object> customParams, Base64UrlValue parsedBase64Url) {
        if (algorithm == null) {
            throw new IllegalArgumentException("The algorithm \"alg\" header parameter must not be null");
        } else {
            this.algorithm = algorithm;
            this.type = type;
            this.contentType = contentType;
            if (criticalParams != null) {
                // The set is copied, so later changes to the caller's set do not show up here.
                this.criticalParams = Collections.unmodifiableSet(new HashSet(criticalParams));
            } else {
                // A null crit stays null, unlike custom params, which fall back to the shared
                // empty map.
                this.criticalParams = null;
            }

            if (customParams != null) {
                this.customParams = Collections.unmodifiableMap(new HashMap(customParams));
            } else {
                this.customParams = EMPTY_CUSTOM_PARAMS;
            }

            this.parsedBase64Url = parsedBase64Url;
        }
    }

    static {
        Map emptyParams = Collections.unmodifiableMap(new HashMap());
        EMPTY_CUSTOM_PARAMS = emptyParams;
    }
}
