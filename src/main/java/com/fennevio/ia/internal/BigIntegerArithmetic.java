package com.fennevio.ia.internal;

import java.math.BigInteger;

/**
 * The product of two large powers of ten for {@link PowerOfTenMath}; BigInteger already picks
 * Karatsuba or Toom-Cook by size.
 */
final class BigIntegerArithmetic {
    private BigIntegerArithmetic() {
    }

    static BigInteger multiply(BigInteger a, BigInteger b) {
        return a.multiply(b);
    }
}
