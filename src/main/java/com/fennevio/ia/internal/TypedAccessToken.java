/*
 * Immutable primary access token built from JSON fields or from defaults. parse checks the token
 * type first, then reads the access_token string, expiry, claims, scope tokens and identity token,
 * and passes them all to TokenBase.
 */
package com.fennevio.ia.internal;

import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public final class TypedAccessToken extends TokenBase {
    public TypedAccessToken() {
        // The no-argument constructor chains through the byte and int overloads down to
        // super(PRIMARY, 32, 0L, null).
        this((byte) 0);
    }

    private TypedAccessToken(byte ignored) {
        this(32);
    }

    private TypedAccessToken(int size) {
        super(TokenType.PRIMARY, 32, 0L, null);
    }

    private TypedAccessToken(String accessToken, long expiresAt, TokenClaims claims,
            List<ScopeToken> scopeTokens, IdentityToken idToken) {
        super(TokenType.PRIMARY, accessToken, expiresAt, claims, scopeTokens, idToken);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two tokens are equal when their toString outputs match, so equality rests entirely on
        // what TokenBase prints.
        return obj instanceof TypedAccessToken && toString().equals(obj.toString());
    }

    public static TypedAccessToken parse(JsonFields jsonNode) throws TokenParseException {
        // The type check runs before any field is read from jsonNode.
        InternalUtils.ensureTokenType(jsonNode, TokenType.PRIMARY);
        return new TypedAccessToken(
                JsonSupport.INSTANCE.getValue(jsonNode, "access_token", String.class),
                InternalUtils.parseExpiry(jsonNode),
                InternalUtils.parseClaims(jsonNode),
                InternalUtils.parseScopeTokens(jsonNode),
                InternalUtils.parseIdentityToken(jsonNode));
    }
}
