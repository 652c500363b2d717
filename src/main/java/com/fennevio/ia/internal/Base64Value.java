package com.fennevio.ia.internal;

import com.nimbusds.jose.util.Base64;

import java.io.Serializable;

import net.jcip.annotations.Immutable;

/**
 * Immutable holder of a Base64-encoded value.
 */
@Immutable
public class Base64Value implements Serializable {

    public final String value;

    /**
     * Creates a new instance from its Base64-encoded value.
     *
     * @param base64 The Base64-encoded value (may not be null).
     */
    public Base64Value(String base64) {
        // Rejecting null guarantees value, toString and hashCode never see null.
        if (base64 == null) {
            throw new IllegalArgumentException("The Base64 value must not be null");
        }
        value = base64;
    }

    public final byte[] toBytes() {
        // The text is not checked as Base64 when constructed. It is decoded anew on every call.
        return new Base64(value).decode();
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses the text only, so subclass instances with the same text compare equal from
        // this side.
        return (o instanceof Base64Value) && toString().equals(o.toString());
    }
}
