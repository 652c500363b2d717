package com.fennevio.ia.internal;

import java.math.BigInteger;

/**
 * SIGNIFICANDS[q + 325] holds the leading 64 bits of 10^q, for q from -325 to 308: truncated for
 * q >= 0, and for q < 0 taken from the 128-bit quotient 2^b / 5^-q rounded up, as
 * {@link FloatConversion} multiplies with them. Computed once, exactly, with BigInteger.
 */
final class PowerOfTenTables {
    static final long[] SIGNIFICANDS = new long[308 + 325 + 1];

    static {
        BigInteger mask64 = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        for (int q = -325; q <= 308; q++) {
            BigInteger value;
            if (q >= 0) {
                BigInteger power = BigInteger.valueOf(5).pow(q);
                int bits = power.bitLength();
                value = bits > 64 ? power.shiftRight(bits - 64) : power.shiftLeft(64 - bits);
            } else {
                BigInteger power = BigInteger.valueOf(5).pow(-q);
                BigInteger quotient = BigInteger.ONE.shiftLeft(power.bitLength() + 127).divide(power).add(BigInteger.ONE);
                value = quotient.shiftRight(quotient.bitLength() - 64);
            }
            SIGNIFICANDS[q + 325] = value.and(mask64).longValue();
        }
    }

    private PowerOfTenTables() {
    }
}
