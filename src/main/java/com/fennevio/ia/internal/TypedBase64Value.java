package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

/**
 * A Base64 value that only equals values of the same type.
 */
@Immutable
public final class TypedBase64Value extends Base64Value {
    /**
     * @param value
     *         A Base64-encoded value.
     *
     */
    public TypedBase64Value(String value) {
        super(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // A plain Base64Value with the same text is unequal from this side. The hash is inherited
        // from the text.
        return (obj instanceof TypedBase64Value)
                && this.toString().equals(obj.toString());
    }
}
