package com.fennevio.ia.internal;

/**
 * Parses {@code double} values and returns their raw bits.
 */
final class DoubleBitsParser extends CharSequenceFloatParser {

	public DoubleBitsParser() {
	}

	@Override
	final long negativeInfinity() {
		// Raw bits of the constants, matching how parsed values are returned.
		return Double.doubleToRawLongBits(Double.NEGATIVE_INFINITY);
	}

	@Override
	final long nan() {
		return Double.doubleToRawLongBits(Double.NaN);
	}

	@Override
	final long positiveInfinity() {
		return Double.doubleToRawLongBits(Double.POSITIVE_INFINITY);
	}

	@Override
	final long fromHex(CharSequence chars, int offset, int scale, boolean isNegative,
			long fractionNoZero, int firstNonZeroDigit, boolean hasRealF, int exponent) {
		double result = DoubleConversion.tryHexToDouble(isNegative, fractionNoZero, firstNonZeroDigit, hasRealF,
				exponent );
		// Fall back to the platform parser when the fast path gives NaN
		if (Double.isNaN(result)) {
			// The text between offset and scale is reparsed; a malformed span makes parseDouble
			// throw NumberFormatException.
			String adjString = chars.subSequence(offset, scale).toString();
			result = Double.parseDouble(adjString);
		}
		// Raw bits keep the exact pattern of the result, NaN included.
		return Double.doubleToRawLongBits(result);
	}

	@Override
	final long fromDecimal(CharSequence chars, int offset, int scale, boolean isNegative,
			long columnOptimization, int rightVolatile, boolean hasRealF, int exponent) {
		// Same fallback as in the hex case.
		double result = DoubleConversion.tryDecimalToDouble( isNegative, columnOptimization, rightVolatile, hasRealF, exponent );
		// Fall back to the platform parser when the fast path gives NaN
		if (Double.isNaN(result)) {
			String adjString = chars.subSequence(offset, scale).toString();
			result = Double.parseDouble(adjString);
		}
		return Double.doubleToRawLongBits(result);
	}
}
