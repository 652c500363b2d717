package com.fennevio.ia.internal;

import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.JWKSet;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * The server's JSON Web Key set (Nimbus JWKSet).
 */
public class KeySet extends JWKSet {
    public KeySet(List<JWK> keys) {
        super(keys);
    }

    public static KeySet parse(Map<String, Object> json) throws ParseException {
        return new KeySet(JWKSet.parse(json).getKeys());
    }
}
