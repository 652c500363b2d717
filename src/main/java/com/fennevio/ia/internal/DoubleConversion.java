package com.fennevio.ia.internal;

/**
 * The exact fast paths of decimal and hex double conversion: a result is given only when one
 * multiply, divide or scaling of an exactly held significand rounds it; otherwise NaN, and
 * {@link DoubleBitsParser} hands the text to Double.parseDouble.
 */
final class DoubleConversion {
    private static final double[] POWERS_OF_TEN = {
        1e0, 1e1, 1e2, 1e3, 1e4, 1e5, 1e6, 1e7, 1e8, 1e9, 1e10,
        1e11, 1e12, 1e13, 1e14, 1e15, 1e16, 1e17, 1e18, 1e19, 1e20, 1e21, 1e22
    };

    private DoubleConversion() {
    }

    static double tryDecimalToDouble(boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
        if (significand == 0L) {
            return negative ? -0.0d : 0.0d;
        }
        // Up to 2^53 the significand is exact in a double, and so is each power of ten up to 10^22.
        if (truncated || Long.compareUnsigned(significand, 1L << 53) > 0 || exponent < -22 || exponent > 22) {
            return Double.NaN;
        }
        double value = exponent < 0 ? significand / POWERS_OF_TEN[-exponent] : significand * POWERS_OF_TEN[exponent];
        return negative ? -value : value;
    }

    static double tryHexToDouble(boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
        if (significand == 0L) {
            return negative ? -0.0d : 0.0d;
        }
        // Scaling an exact significand by a power of two is exact while the result stays normal.
        int topBit = 63 - Long.numberOfLeadingZeros(significand);
        if (truncated || Long.compareUnsigned(significand, 1L << 53) > 0 || exponent + topBit < Double.MIN_EXPONENT || exponent > Double.MAX_EXPONENT) {
            return Double.NaN;
        }
        double value = Math.scalb((double) significand, exponent);
        return negative ? -value : value;
    }
}
