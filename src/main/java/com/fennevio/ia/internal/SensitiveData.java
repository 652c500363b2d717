package com.fennevio.ia.internal;

import java.util.Arrays;

/**
 * Clears secrets held in char arrays once they are no longer needed.
 */
public final class SensitiveData {
    private SensitiveData() {
    }

    public static void wipe(char[] value) {
        if (value != null) {
            Arrays.fill(value, '\0');
        }
    }
}
