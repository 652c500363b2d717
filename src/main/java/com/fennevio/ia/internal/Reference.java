package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

@Immutable
public final class Reference
{
    /** can not be null */
    final byte[]  cipherText;
    /** can not be null */
    final byte[]  authTag;

    /**
     * Construction an instance of Reference with the provided cipher text.
     *
     * <p> cipherText and authTag must not be null
     */
    public Reference(byte[] cipherText, byte[] authTag)
    {
        // Arguments are checked in order, so a null cipher text is reported before the tag is
        // examined.
        if (cipherText == null)
            throw new IllegalArgumentException("The cipher text must not be null");
        // Stored as given, not copied.
        this.cipherText = cipherText;
        if (authTag == null) {
            throw new IllegalArgumentException("The authentication tag must not be null");
        }
        this.authTag = authTag;
    }

}
