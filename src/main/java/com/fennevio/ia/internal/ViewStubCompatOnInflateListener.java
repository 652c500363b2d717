/*
 * Expands two 32-bit seeds into the four 64-bit state words used by the stream decoder's
 * generator.
 */
package com.fennevio.ia.internal;

public final class ViewStubCompatOnInflateListener {
    // Builds a four-word state from two seed halves.
    static long[] mix(int high, int low) {
        long[] state = new long[4];
        // The high seed fills the upper 32 bits and the low seed the lower 32.
        state[0] = (long)high << 32 & -0x100000000L | (long)low & 0xFFFFFFFFL;
        int i = 1;
        while (i < 4) {
            long l = state[i - 1];
            // Each later word is derived from the previous one by a fixed-multiplier recurrence
            // plus its index.
            state[i] = i + (l ^ l >> 30) * 1812433253L;
            ++i;
        }
        return state;
    }
}
