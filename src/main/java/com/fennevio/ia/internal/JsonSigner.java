package com.fennevio.ia.internal;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSASSASigner;

import java.security.interfaces.RSAPrivateKey;

/**
 * Signs a transaction answer: a compact JWS over the JSON, RS256 unless the key's
 * SignatureAlgorithm names another SHA-2 digest, with the protocol version ("ver") and the
 * signing key's id ("kid") in its header.
 */
final class JsonSigner {
    private JsonSigner() {
    }

    static String signRsa(RSAPrivateKey key, String json, String version, String keyId, String digest)
            throws JOSEException {
        JWSAlgorithm algorithm = "SHA512".equalsIgnoreCase(digest) ? JWSAlgorithm.RS512
                : "SHA384".equalsIgnoreCase(digest) ? JWSAlgorithm.RS384 : JWSAlgorithm.RS256;
        JWSObject jws = new JWSObject(new JWSHeader.Builder(algorithm).keyID(keyId).customParam("ver", version).build(),
                new Payload(json));
        jws.sign(new RSASSASigner(key));
        return jws.serialize();
    }
}
