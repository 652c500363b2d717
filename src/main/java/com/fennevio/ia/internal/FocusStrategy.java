package com.fennevio.ia.internal;

/**
 * Reads runs of decimal digits for {@link CharSequenceBigIntegerParser}: each answer is the run's
 * value, or negative when a character in it is no digit.
 */
final class FocusStrategy {
    private FocusStrategy() {
    }

    /**
     * The value of the up to seven digits from from (inclusive) to to (exclusive), or -1.
     */
    static long parseDigits(CharSequence str, int from, int to) {
        long value = 0L;
        for (int i = from; i < to; i++) {
            int digit = str.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                return -1L;
            }
            value = value * 10 + digit;
        }
        return value;
    }

    /**
     * The value of the eight digits starting at offset, or -1.
     */
    static int parseEightDigits(CharSequence str, int offset) {
        return (int) parseDigits(str, offset, offset + 8);
    }
}
