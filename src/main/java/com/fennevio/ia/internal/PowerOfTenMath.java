package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class PowerOfTenMath {
	
	// 10 ^ i is computed as 5 ^ i shifted left by i
    private static BigInteger FIVE = BigInteger.valueOf(5);
    
	// 10 ^ 16
    private static BigInteger TEN_POW_16 = BigInteger.valueOf(10000000000000000L);

	// 5 ^ 16
    private static BigInteger FIVE_POW_16 = BigInteger.valueOf(152587890625L);

	// 10 ^ i for i in [0, length[
    private static final BigInteger[] POWERS_OF_TEN = new BigInteger[] {
            BigInteger.ONE,
            BigInteger.TEN,
            BigInteger.valueOf(100),
            BigInteger.valueOf(1000),
            BigInteger.valueOf(10000),
            BigInteger.valueOf(100000),
            BigInteger.valueOf(1000000),
            BigInteger.valueOf(10000000),
            BigInteger.valueOf(100000000),
            BigInteger.valueOf(1000000000),
            BigInteger.valueOf(10000000000L),
            BigInteger.valueOf(100000000000L),
            BigInteger.valueOf(1000000000000L),
            BigInteger.valueOf(10000000000000L),
            BigInteger.valueOf(100000000000000L),
            BigInteger.valueOf(1000000000000000L)
    };

	/**
	 * Returns an estimate of the bit length of {@code power(10, exp)}, using 3402 / 1024 as an
	 * approximation of log2(10).
	 *
	 * @param exp the exponent
	 * @return the estimated bit length
	 */
    public static long estimateDigits(long exp) {
        // 3402 / 1024 is slightly above log2(10), so for exp >= 0 the estimate is never below the
        // true bit length. For exp 16: 1 + (54432 >>> 10) = 54, the bit length of 10^16.
        return 1 + ((3402 * exp) >>> 10);
    }

	/**
	 * Returns {@code 10 ^ exp}. Small exponents are taken from a table. With a map, bigger powers are
	 * combined from the map's entries; without one they are computed as {@code 5 ^ exp << exp}.
	 *
	 * @param powerMap the map of known powers, may be {@code null}
	 * @param exp the exponent, i.e. which power of ten to get
	 * @return {@code 10 ^ exp}
	 */
	static BigInteger powerOfTen(NavigableMap<Integer, BigInteger> powerMap, int exp) {
		// Cache can be used
		if (exp < POWERS_OF_TEN.length)
			return POWERS_OF_TEN[exp];

		// Cache cannot be used
		if (powerMap != null) {
			// Needs a key between 16 and exp, which both factory maps provide; each recursion then
			// lowers exp until the table applies. With keys {0, 16, 32}, exp 40 gives 10^32 *
			// 10^8.
			Map.Entry<Integer, BigInteger> low = powerMap.floorEntry(exp);
			int floor = low.getKey();

			// Found available power
			if (floor == exp)
				return low.getValue();

			// Need to combine smaller powers
			return BigIntegerArithmetic.multiply(low.getValue(), powerOfTen(powerMap, exp - floor));
		}

		return FIVE.pow(exp).shiftLeft(exp);
	}

	/**
	 * Computes the value for the given exponent, rounded down to a multiple of 16, by combining
	 * entries of the given map. Missing intermediate values are added to the map.
	 *
	 * @param powerMap the given map
	 * @param exp the exponent to match
	 * @return the value for the rounded exponent
	 */
	private static BigInteger lookupPowerOfTen(NavigableMap<Integer, BigInteger> powerMap, int exp) {
		// Round down to a multiple of 16
		exp &= ~15;

		for (;;) {// The map always has an entry for key 0
			Map.Entry<Integer, BigInteger> pair = powerMap.floorEntry(exp);
			int floor = pair.getKey();
			BigInteger value = pair.getValue();

			// Found the exact entry
			if (floor == exp)
				return value;

			// Compute needed power of the remaining value
			int residual = exp - floor;
			// Keys are multiples of 16, so the residual is a multiple of 16 smaller than exp.
			BigInteger hit = powerMap.get(residual);

			if (hit == null) {
				// The computed power is stored, so later lookups of the same residual find it in
				// the map.
				hit = lookupPowerOfTen(powerMap, residual);
				powerMap.put(residual, hit);
			}

			// Works for any base. In createPowerMap the values are still powers of five, and 5^a *
			// 5^b = 5^(a+b) just as for ten.
			return BigIntegerArithmetic.multiply(value, hit);
		}
	}

	/**
	 * Creates a map holding {@code 10 ^ 0} and {@code 10 ^ 16}.
	 *
	 * @return the map
	 */
	static NavigableMap<Integer, BigInteger> createBaseMap() {
		// 10 ^ 0 = 1 and 10 ^ 16
		NavigableMap<Integer, BigInteger> map = new TreeMap<>();
		map.put(0, BigInteger.ONE);
		map.put(16, TEN_POW_16);
		return map;
	}

	/**
	 * Creates a map of the powers of ten needed for the exponent interval {@code [low, high]}.
	 *
	 * @param low the smallest value
	 * @param high the biggest value
	 * @return the map
	 */
	static NavigableMap<Integer, BigInteger> createPowerMap(int low, int high) {
		// Create the map with powers of five
		NavigableMap<Integer, BigInteger> powerMap = new TreeMap<>();
		powerMap.put(0, BigInteger.valueOf(5));
		powerMap.put(16, FIVE_POW_16);

		// Fill the map with needed values
		fillPowerMap(powerMap, low, high);

		// Shift every value left by its key, turning powers of five into powers of ten
		for (Map.Entry<Integer, BigInteger> entry : powerMap.entrySet())
			entry.setValue(entry.getValue().shiftLeft(entry.getKey()));

		return powerMap;
	}

	/**
	 * Recursively fills the given map with the values needed for the given exponent interval.
	 *
	 * @param powerMap the given map
	 * @param exp the lower end of the interval
	 * @param offset the upper end of the interval
	 */
	static void fillPowerMap(NavigableMap<Integer, BigInteger> powerMap, int exp, int offset) {
		// Small intervals need no entry
		if (offset - exp <= 18)
			return;

		// Split the interval; the upper part's length is the needed key
		int div = splitPoint(exp, offset);
		// splitPoint makes this a multiple of 16. For [0, 100] the split is 36 and the needed key
		// is 64.
		int exceed = offset - div;

		if (!powerMap.containsKey(exceed)) {
			// Both halves are filled first, so the lookup below can combine their entries. An
			// existing key stops the recursion for this interval.
			fillPowerMap(powerMap, exp, div);
			fillPowerMap(powerMap, div, offset);

			// Here we will reuse previous computations by looking for the best fit
			powerMap.put(exceed, lookupPowerOfTen(powerMap, exceed));
		}
	}

	/**
	 * Calculates a split point of the interval near its middle, such that the distance from the split
	 * point to the higher index is a multiple of 16.
	 *
	 * @param exp the lower index of the interval
	 * @param offset the higher index of the interval
	 * @return the split index
	 */
	public static int splitPoint(int exp, int offset) {
		// The middle of the interval, rounding down
		int average = (exp + offset) >>> 1;

		// The number of digits
		int digits = offset - average;

		// Number of digits, rounded up
		digits += 15;

		// Round down to a multiple of 16
		digits = (digits >> 4) << 4;

		// Subtract this from the higher to get the split
		return offset - digits;
	}

	// Returns the high 64 bits of the unsigned 128-bit product of the two values
	static long multiplyHigh(long lat, long lon) {
		// Tear apart each value
		long lowLat = lat & 0xFFFFFFFFL;
		long highLat = lat >>> 32;
		long lowLong = lon & 0xFFFFFFFFL;
		long highLong = lon >>> 32;

		// Each product of two 32-bit halves fits in 64 unsigned bits. The middle sum, with the low
		// half of the second cross product masked, stays below 2^64, and its top 32 bits are the
		// carry.
		return highLat * highLong
				+ ((lowLat * highLong + ((lowLat * lowLong) >>> 32) + (lowLong * highLat & 0xFFFFFFFFL)) >>> 32)
				+ ((lowLong * highLat) >>> 32);
	}
}
