package com.fennevio.ia.internal;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text codec used by getKeyFramePosition. Its input and output are the two-bytes-per-char
 * (UTF-16BE) form that getKeyFramePosition makes of char arrays.
 */
public final class Utf16TextCodec {
    private static final Utf16TextCodec INSTANCE = new Utf16TextCodec();

    public static Utf16TextCodec getInstance() {
        return INSTANCE;
    }

    /** Hex text to the bytes it spells. */
    public byte[] decodeHex(byte[] hexText) {
        String hex = new String(hexText, StandardCharsets.UTF_16BE);
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Base64 text to the bytes it spells. */
    public byte[] decodeBase64(byte[] base64Text) {
        return Base64.getMimeDecoder().decode(new String(base64Text, StandardCharsets.UTF_16BE));
    }

    /** Bytes to their Base64 text. */
    public byte[] encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data).getBytes(StandardCharsets.UTF_16BE);
    }
}
