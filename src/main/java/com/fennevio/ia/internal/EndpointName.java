package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.id.Identifier;

import net.jcip.annotations.Immutable;

@Immutable
public final class EndpointName extends Identifier {
    static {
        // These instances are discarded after construction.
        new EndpointName("authorization_endpoint");
        new EndpointName("ar");
        new EndpointName("pushed_authorization_request_endpoint");
    }

    public EndpointName(String value) {
        super(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches only other EndpointName instances, so an equal string in another
        // Identifier type is never equal.
        return obj instanceof EndpointName && toString().equals(obj.toString());
    }
}
