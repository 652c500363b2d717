/*
 * An abstract JOSE header that adds key and certificate references to the base header's algorithm,
 * type, content type, critical names and custom parameters. Those references are a JWK Set URL, an
 * embedded JWK, an X.509 URL, SHA-1 and SHA-256 thumbprints, a certificate chain and a key ID.
 * Subclasses pass every value through the protected constructor. toJSONObject adds only the
 * references that are set to the base map.
 */
package com.fennevio.ia.internal;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.Header;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.Base64URL;

abstract class JoseHeader extends Header {

    private final URI jwkSetUrl;

    private final JWK jwk;

    private final URI x5u;

    private final Base64URL x5t;

    private final Base64URL x5tS256;

    private final List<Base64Value> x5c;

    private final String kid;

    @Override
    public Map<String, Object> toJSONObject() {

        // Starts from the map the base class builds, so these parameters sit beside its entries; a
        // put with a key the base map already holds replaces that entry.
        Map<String, Object> o = super.toJSONObject();

        if (jwkSetUrl != null) {
            o.put("jku", jwkSetUrl.toString());
        }

        if (jwk != null) {
            o.put("jwk", jwk.toJSONObject());
        }

        if (x5u != null) {
            o.put("x5u", x5u.toString());
        }

        if (x5t != null) {
            o.put("x5t", x5t.toString());
        }

        if (x5tS256 != null) {
            o.put("x5t#S256", x5tS256.toString());
        }

        // An empty chain is treated like a missing one, so the x5c key is left out entirely.
        if (x5c != null && ! x5c.isEmpty()) {
            o.put("x5c", x5c);
        }

        if (kid != null) {
            o.put("kid", kid);
        }

        return o;
    }


    protected JoseHeader(final Algorithm alg,
                         final JOSEObjectType type,
                         final String cty,
                         final Set<String> crit,
                         final URI jku,
                         final JWK jwk,
                         final URI x5u,
                         final Base64URL x5t,
                         final Base64URL x5tS256,
                         final List<Base64Value> x5c,
                         final String kid,
                         final Map<String, Object> customParams,
                         final Base64URL parsedBase64URL) {

        super(alg, type, cty, crit, customParams, parsedBase64URL);

        this.jwkSetUrl = jku;
        this.jwk = jwk;
        this.x5u = x5u;
        this.x5t = x5t;
        this.x5tS256 = x5tS256;
        // Copies the chain and wraps it read-only, so later changes to the caller's list never
        // reach this header.
        if (x5c != null) {
            this.x5c = Collections.unmodifiableList(new ArrayList<Base64Value>(x5c));
        } else {
            this.x5c = null;
        }
        this.kid = kid;
    }
}
