package com.fennevio.ia.internal;

import org.bouncycastle.util.encoders.Base64;

/**
 * Turns encoded bytes (a DER certificate) into Base64 characters.
 */
final class CharEncoder {
    private CharEncoder() {
    }

    static char[] toChars(byte[] data) {
        return Base64.toBase64String(data).toCharArray();
    }
}
