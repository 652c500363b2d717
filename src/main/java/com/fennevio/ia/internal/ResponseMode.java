/*
 * OAuth 2.0 response mode identifier built on the Nimbus SDK Identifier type.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.id.Identifier;

import net.jcip.annotations.Immutable;

@Immutable
public final class ResponseMode extends Identifier {

    static {
        new ResponseMode("query");
        new ResponseMode("fragment");
        new ResponseMode("form_post");
        new ResponseMode("query.jwt");
        new ResponseMode("fragment.jwt");
        new ResponseMode("form_post.jwt");
        new ResponseMode("jwt");
    }


    /**
     * Creates a new response mode.
     *
     * @param identifier The response mode identifier.
     */
    public ResponseMode(final String identifier) {

        super(identifier);
    }


    /**
     * Equality holds only between ResponseMode objects with the same string value, so a plain
     * Identifier with value "jwt" does not equal ResponseMode "jwt".
     */
    @Override
    public final boolean equals(final Object object) {
        return object instanceof ResponseMode && toString().equals(object.toString());
    }
}
