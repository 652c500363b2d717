/*
 * Float variant of a char-sequence number parser whose hooks return raw float bits as a long.
 * Special values and parsed decimal or hex parts are turned into bits. When the FloatConversion
 * fast path yields NaN, the text slice is parsed again with Float.parseFloat. The int bits are
 * sign-extended into the long, so negative infinity comes back as a negative long.
 */
package com.fennevio.ia.internal;

final class FloatBitsParser extends CharSequenceFloatParser {
    public FloatBitsParser() {
    }

    @Override
    final long nan() {
        return Float.floatToRawIntBits(Float.NaN);
    }

    @Override
    final long negativeInfinity() {
        return Float.floatToRawIntBits(Float.NEGATIVE_INFINITY);
    }

    @Override
    final long positiveInfinity() {
        return Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
    }

    @Override
    final long fromDecimal(CharSequence text, int startIndex, int endIndex, boolean negative, long significand, int exponent, boolean significandTruncated, int truncatedExponent) {
        float value = FloatConversion.toFloat(negative, significand, exponent, significandTruncated, truncatedExponent);
        // NaN means the fast path gave up, so the JDK parser is used instead
        int bits = Float.floatToRawIntBits(Float.isNaN(value) ? Float.parseFloat(text.subSequence(startIndex, endIndex).toString()) : value);
        return bits;
    }

    @Override
    final long fromHex(CharSequence text, int startIndex, int endIndex, boolean negative, long significand, int exponent, boolean significandTruncated, int truncatedExponent) {
        // Hex significands go through the unsigned conversion but take the same NaN fallback.
        float value = FloatConversion.unsignedToFloat(negative, significand, exponent, significandTruncated, truncatedExponent);
        int bits = Float.floatToRawIntBits(Float.isNaN(value) ? Float.parseFloat(text.subSequence(startIndex, endIndex).toString()) : value);
        return bits;
    }
}
