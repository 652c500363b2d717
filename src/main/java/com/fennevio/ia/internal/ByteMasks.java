package com.fennevio.ia.internal;

public class ByteMasks {
    // XORs every byte whose index bit is set in the mask with the given value.
    public static void xorWithMask(byte[] bytes, byte b, long mask) {
        for (int i = 0; i < bytes.length; i++) {
            // Long shifts wrap at 64, so index 64 tests bit 0 again.
            if ((mask & (1L << i)) != 0) {
                bytes[i] = (byte) (bytes[i] ^ b);
            }
        }
    }
}
