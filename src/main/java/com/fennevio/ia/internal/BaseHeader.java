package com.fennevio.ia.internal;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.util.JSONObjectUtils;

import net.minidev.json.JSONObject;

/**
 * Holds immutable copies of the crit set and custom parameters. customParams is never null, but
 * criticalParams may be.
 */
public abstract class BaseHeader implements Serializable {
    private static final Map<String, Object> EMPTY_CUSTOM_PARAMS;
    private final Algorithm algorithm;
    private final JOSEObjectType type;
    private final String contentType;
    public final Set<String> criticalParams;
    public final Map<String, Object> customParams;
    public final TypedBase64Value parsedBase64Url;

    public static Algorithm parseAlgorithm(JSONObject json) throws ParseException {
        String algorithmName = JSONObjectUtils.getString(json, "alg");
        // The literal none algorithm is matched first, so it never reaches the signing or
        // encryption parsers.
        if (algorithmName.equals(Algorithm.NONE.name)) {
            return Algorithm.NONE;
        } else {
            // An "enc" parameter marks an encrypted object
            return json.containsKey("enc") ? EncryptionAlgorithm.parse(algorithmName) : JwsAlgorithm.from(algorithmName);
        }
    }

    @Override
    public String toString() {
        return this.toJsonObject().toString();
    }

    public Map<String, Object> toJsonObject() {
        // Custom parameters go in first, so the standard alg, typ, cty and crit keys overwrite any
        // custom entry with the same name.
        JSONObject json = new JSONObject(this.customParams);
        json.put("alg", this.algorithm.toString());
        JOSEObjectType type = this.type;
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

    public Algorithm getAlgorithm() {
        return this.algorithm;
    }

    protected BaseHeader(Algorithm algorithm, JOSEObjectType type, String contentType, Set<String> criticalParams, Map<String, Object> customParams, TypedBase64Value parsedBase64Url) {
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
