package com.fennevio.ia.internal;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.jwk.JWK;

abstract class CommonSEHeader extends BaseHeader {
    private final URI jku;
    private final JWK jwk;
    private final String kid;
    private final URI x5u;
    private final TypedBase64Value x5t;
    private final TypedBase64Value x5tS256;
    private final List<Base64Value> x5c;

    protected CommonSEHeader(Algorithm algorithm, JOSEObjectType objectType, String str, Set<String> set, URI uri, JWK jsonWebKey, URI uri2, TypedBase64Value base64UrlValue, TypedBase64Value base64UrlValue2, List<Base64Value> list, String str2, Map<String, Object> map, TypedBase64Value base64UrlValue3) {
        super(algorithm, objectType, str, set, map, base64UrlValue3);
        this.jku = uri;
        this.jwk = jsonWebKey;
        this.x5u = uri2;
        this.x5t = base64UrlValue;
        this.x5tS256 = base64UrlValue2;
        // The list is copied, so later changes to the caller's list don't show here. Null stays
        // null rather than becoming empty.
        if (list != null) {
            this.x5c = Collections.unmodifiableList(new ArrayList(list));
        } else {
            this.x5c = null;
        }
        this.kid = str2;
    }

    public String getKid() {
        return this.kid;
    }

    @Override
    public Map<String, Object> toJsonObject() {
        // Fields are added on top of the map from the base header, so that map must accept puts.
        // Null fields are left out.
        Map<String, Object> json = super.toJsonObject();
        URI uri = this.jku;
        if (uri != null) {
            json.put("jku", uri.toString());
        }
        JWK jsonWebKey = this.jwk;
        if (jsonWebKey != null) {
            json.put("jwk", jsonWebKey.toJSONObject());
        }
        URI uri2 = this.x5u;
        if (uri2 != null) {
            json.put("x5u", uri2.toString());
        }
        TypedBase64Value base64UrlValue = this.x5t;
        if (base64UrlValue != null) {
            json.put("x5t", base64UrlValue.toString());
        }
        TypedBase64Value base64UrlValue2 = this.x5tS256;
        if (base64UrlValue2 != null) {
            // This key is spelled with '#', unlike the other field names.
            json.put("x5t#S256", base64UrlValue2.toString());
        }
        List<Base64Value> list = this.x5c;
        // An empty chain is left out just like a null one. Entries keep their order and are
        // written with toString.
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList(this.x5c.size());
            for (Base64Value base64Value : this.x5c) {
                arrayList.add(base64Value.toString());
            }
            json.put("x5c", arrayList);
        }
        String str = this.kid;
        if (str != null) {
            json.put("kid", str);
        }
        return json;
    }
}
