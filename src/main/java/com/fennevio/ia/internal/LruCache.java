/*
 * Static helpers that treat a Java long as an unsigned 64-bit value, converting it to and from
 * decimal text through BigInteger.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;

public class LruCache {
    static {
        ClassRegistry.register(LruCache.class);
    }

    public static String toUnsignedString(long j) {
        if (j >= 0) {
            return String.valueOf(j);
        }
        // Masking with 2^64-1 drops the sign, so -1 becomes 18446744073709551615.
        BigInteger subtract = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        return BigInteger.valueOf(j).and(subtract).toString();
    }

    public static long parseUnsigned(String str) {
        // longValue keeps only the low 64 bits, so "18446744073709551615" parses back to -1.
        return new BigInteger(str).longValue();
    }

    public static String incrementUnsigned(long j) {
        BigInteger subtract = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        BigInteger and = BigInteger.valueOf(j).and(subtract);
        // The maximum unsigned value wraps around to "0" instead of becoming 2^64.
        if (and.compareTo(BigInteger.valueOf(-1L).and(subtract)) == 0) {
            return "0";
        }
        return and.add(new BigInteger("1")).toString();
    }
}
