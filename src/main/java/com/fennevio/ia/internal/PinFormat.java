package com.fennevio.ia.internal;

/**
 * Tells a pin written as hex text from a raw hash.
 */
public final class PinFormat {
    private PinFormat() {
    }

    public static boolean isHex(String pin) {
        return pin.length() > 0 && pin.length() % 2 == 0 && pin.matches("[0-9a-fA-F]+");
    }
}
