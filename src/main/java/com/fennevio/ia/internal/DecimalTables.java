package com.fennevio.ia.internal;

import java.math.BigInteger;

/**
 * The integer logarithms, powers of ten and 126-bit power-of-ten significands that
 * {@link DoubleFormatter} works with. g(k), split by highBits and lowBits into 63-bit halves, is
 * floor(10^-k * 2^-r) + 1 with r chosen so that 2^125 <= g < 2^126, for k from -324 to 292;
 * the table is computed once, exactly, with BigInteger.
 */
final class DecimalTables {
    private static final int K_MIN = -324;
    private static final int K_MAX = 292;
    private static final long[] POW10 = new long[18];
    private static final long[] G = new long[2 * (K_MAX - K_MIN + 1)];

    static {
        POW10[0] = 1L;
        for (int i = 1; i < POW10.length; i++) {
            POW10[i] = POW10[i - 1] * 10;
        }
        BigInteger mask63 = BigInteger.ONE.shiftLeft(63).subtract(BigInteger.ONE);
        for (int k = K_MIN; k <= K_MAX; k++) {
            int r = log2Pow10(-k) - 125;
            BigInteger g;
            if (k <= 0) {
                BigInteger power = BigInteger.TEN.pow(-k);
                g = r < 0 ? power.shiftLeft(-r) : power.shiftRight(r);
            } else {
                // 10^-k * 2^-r with -r > 0: the quotient 2^-r / 10^k
                g = BigInteger.ONE.shiftLeft(-r).divide(BigInteger.TEN.pow(k));
            }
            g = g.add(BigInteger.ONE);
            G[2 * (k - K_MIN)] = g.shiftRight(63).longValue();
            G[2 * (k - K_MIN) + 1] = g.and(mask63).longValue();
        }
    }

    private DecimalTables() {
    }

    /** floor(e * log10(2)) */
    static int log10Pow2(int e) {
        return (int) (e * 661_971_961_083L >> 41);
    }

    /** floor(log10(3/4 * 2^e)) */
    static int log10ThreeQuartersPow2(int e) {
        return (int) (e * 661_971_961_083L + -274_743_187_321L >> 41);
    }

    /** floor(e * log2(10)) */
    static int log2Pow10(int e) {
        return (int) (e * 913_124_641_741L >> 38);
    }

    static long highBits(int k) {
        return G[2 * (k - K_MIN)];
    }

    static long lowBits(int k) {
        return G[2 * (k - K_MIN) + 1];
    }

    static long pow10(int n) {
        return POW10[n];
    }

    /** The high 64 bits of the unsigned 128-bit product. */
    static long unsignedMultiplyHigh(long x, long y) {
        return Math.multiplyHigh(x, y) + (x >> 63 & y) + (y >> 63 & x);
    }
}
