/*
 * Builds a float from a significand and a power of ten, or from a significand and a power of two
 * through unsignedToFloat. It returns Float.NaN when the exponent is outside the range it handles
 * or it cannot be sure of the correctly rounded result, leaving that case to the caller. Small
 * values take an exact path through a table of float powers of ten; other decimals multiply the
 * normalized significand by a 64-bit power-of-ten significand from PowerOfTenTables.
 */
package com.fennevio.ia.internal;

final class FloatConversion
{
    /**
     * Each of these powers is exactly representable as a float, so the fast path rounds only once.
     */
    private static final float[] POWERS_OF_TEN = {
        1.0f,
        10.0f,
        100.0f,
        1000.0f,
        10000.0f,
        100000.0f,
        1000000.0f,
        1.0E7f,
        1.0E8f,
        1.0E9f,
        1.0E10f
    };

    static float toFloat(final boolean negative, final long significand, final int exponent, final boolean truncated, final int truncatedExponent) {
        // A zero significand gives zero carrying the requested sign.
        if (significand == 0L) {
            return negative ? -0.0f : 0.0f;
        }
        float result = Float.NaN;
        // A truncated significand lies between the prefix and the prefix plus one, so when both
        // give the same float, the dropped digits cannot change it; otherwise NaN is returned.
        if (truncated) {
            if (-45 <= truncatedExponent && truncatedExponent <= 38) {
                final float lower = scaleToFloat(negative, significand, truncatedExponent);
                final float upper = scaleToFloat(negative, significand + 1L, truncatedExponent);
                if (!Float.isNaN(lower) && upper == lower) {
                    return lower;
                }
            }
        }
        else if (-45 <= exponent && exponent <= 38) {
            result = scaleToFloat(negative, significand, exponent);
        }
        return result;
    }

    private static float scaleToFloat(final boolean negative, final long significand, final int power) {
        // Significands up to 2^24 - 1 are exact in a float, so one multiply or divide by an exact
        // power of ten gives the correctly rounded value.
        if (-10 <= power && power <= 10 && Long.compareUnsigned(significand, 16777215L) <= 0) {
            final float value = (float)significand;
            float scaled;
            if (power < 0) {
                scaled = value / FloatConversion.POWERS_OF_TEN[-power];
            }
            else {
                scaled = value * FloatConversion.POWERS_OF_TEN[power];
            }
            return negative ? -scaled : scaled;
        }
        // Offset by 325 so that negative powers index from zero.
        final long factor = PowerOfTenTables.SIGNIFICANDS[power + 325];
        final long exponent = power;
        final int numberOfLeadingZeros = Long.numberOfLeadingZeros(significand);
        // Shifting by the leading-zero count puts the top set bit at bit 63 before the 128-bit
        // product's upper half is taken.
        final long product = PowerOfTenMath.multiplyHigh(significand << numberOfLeadingZeros, factor);
        final long upperBit = product >>> 63;
        // The product's top bit is 0 or 1, so shifting by 38 or 39 leaves 24 bits plus one
        // rounding bit.
        final long mantissa = product >>> (int)(38L + upperBit);
        int shift = numberOfLeadingZeros + (int)(upperBit ^ 1L);
        final long lowBits = product & 0x3fffffffffL;
        // Low bits that are all ones could carry into the mantissa from the dropped half of the
        // product, so the result is not certain.
        if (lowBits != 274877906943L) {
            // Zero low bits with mantissa ending in binary 01 is an exact halfway case that the
            // rounding below would not settle, so it returns NaN as well.
            if (lowBits != 0L || (3L & mantissa) != 1L) {
                // Adding one and halving rounds the 25-bit value half up to 24 bits.
                long rounded = mantissa + 1L >>> 1;
                // A carry to 2^24 becomes the mantissa 2^23 with the exponent one higher.
                if (rounded >= 16777216L) {
                    shift--;
                    rounded = 8388608L;
                }
                // 217706 / 2^16 approximates log2(10)
                final long biasedExponent = (exponent * 217706L >> 16) + 191L - shift;
                // Only normal floats are built here; zero, subnormal and overflowing results give
                // NaN.
                if (biasedExponent >= 1L && biasedExponent <= 254L) {
                    // The implicit leading bit is cleared, the biased exponent goes into bits 23
                    // to 30, and the sign into bit 31.
                    return Float.intBitsToFloat((int)(rounded & ~0x800000L | biasedExponent << 23 | (negative ? 2147483648L : 0L)));
                }
            }
        }
        return Float.NaN;
    }

    /**
     * Here exponent is a power of two, not ten, and a truncated prefix uses truncatedExponent in
     * its place.
     */
    static float unsignedToFloat(final boolean negative, final long significand, final int exponent, final boolean truncated, final int truncatedExponent) {
        int binaryExponent = exponent;
        if (truncated) {
            binaryExponent = truncatedExponent;
        }
        if (-126 <= binaryExponent && binaryExponent <= 127) {
            float value = (float)significand;
            // A negative long is a value of 2^63 or more read unsigned, so adding 2^64 restores
            // it.
            if (significand < 0L) {
                value += 1.8446744E19f;
            }
            // The scale is built directly from float bits as an exact power of two, which the -126
            // to 127 check keeps normal; significand 3 with exponent -1 gives 1.5.
            final float result = value * Float.intBitsToFloat(127 + binaryExponent << 23);
            return negative ? (-result) : result;
        }
        return Float.NaN;
    }
}
