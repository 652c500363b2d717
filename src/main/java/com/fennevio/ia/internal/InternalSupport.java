package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.util.NavigableMap;

/**
 * Parses a long run of decimal digits: runs up to the threshold directly, longer ones split where
 * {@link PowerOfTenMath#splitPoint} says and joined as high * 10^(length of low) + low, with the
 * powers taken from the map PowerOfTenMath.createPowerMap made for the run.
 */
final class InternalSupport {
    private InternalSupport() {
    }

    static BigInteger parseDigits(CharSequence str, int from, int to, NavigableMap<Integer, BigInteger> powers, int threshold) {
        if (to - from <= threshold) {
            for (int i = from; i < to; i++) {
                char c = str.charAt(i);
                if (c < '0' || c > '9') {
                    throw new NumberFormatException("illegal syntax");
                }
            }
            return new BigInteger(str.subSequence(from, to).toString());
        }
        int split = PowerOfTenMath.splitPoint(from, to);
        BigInteger high = parseDigits(str, from, split, powers, threshold);
        BigInteger low = parseDigits(str, split, to, powers, threshold);
        return low.add(BigIntegerArithmetic.multiply(high, PowerOfTenMath.powerOfTen(powers, to - split)));
    }
}
