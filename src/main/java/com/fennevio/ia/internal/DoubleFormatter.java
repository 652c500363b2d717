/*
 * Turns a binary double, given as an integer mantissa and a power-of-two exponent, into ASCII
 * decimal text in buffer. formatDouble scales the value and the two bounds of its rounding
 * interval by a tabulated power of ten. It then picks the shortest digit candidate that lies
 * inside that interval and passes it to writeDigits. writeDigits splits the digits into a leading
 * digit and two eight-digit groups and writes them in plain, leading-zero or E notation. position
 * is the index of the last byte written; every write pre-increments it, so the caller sets it
 * before formatting.
 */
package com.fennevio.ia.internal;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.util.Property;

// Writes the decimal digits of a double's mantissa and exponent into an ASCII buffer.
public final class DoubleFormatter {
    public final byte[] buffer = new byte[24];
    public int position;

    public int formatDouble(final int exponent, final long mantissa, int sign) {
        // When the mantissa is odd, adding odd to the comparisons below makes the interval
        // endpoints themselves count as outside.
        int odd = (int) mantissa & 1;
        long upper = mantissa << 2;
        long lower;
        int power;
        // upper is four times the mantissa, so one unit is a quarter ulp, and lower sits halfway
        // to the next smaller double, 2 units down. The exception is a mantissa of exactly 2^52
        // above the minimum exponent: there the smaller neighbour is only half an ulp away, so
        // lower is 1 unit down and the three-quarters log estimate is used.
        if ((exponent == -1074) | (mantissa != 4503599627370496L)) {
            lower = upper - 2;
            power = DecimalTables.log10Pow2(exponent);
        } else {
            lower = upper - 1;
            power = DecimalTables.log10ThreeQuartersPow2(exponent);
        }

        int exp = exponent + DecimalTables.log2Pow10(-power) + 2;
        long hi = DecimalTables.highBits(power);
        long lo = DecimalTables.lowBits(power);
        // mp, mm and mm0 are the value, the lower bound and the upper bound (upper + 2, halfway to
        // the next larger double), each scaled by the tabulated power and still four times too
        // large.
        long mp = multiplyHigh(hi, lo, upper << exp);
        long mm = multiplyHigh(hi, lo, lower << exp);
        long mm0 = multiplyHigh(hi, lo, (upper + 2) << exp);

        long middle0 = mp >> 2;
        // With at least three digits, try one digit fewer first. middle1 is middle0 rounded down
        // to a multiple of ten, since the constant is about 2^64/10, and middle2 is the next
        // multiple. For example, 1234 gives 1230 and 1240. If exactly one of them is inside the
        // interval, it wins.
        if (middle0 >= 100) {
            long middle1 = DecimalTables.unsignedMultiplyHigh(middle0, 1844674407370955168L) * 10;
            long middle2 = middle1 + 10;
            boolean inside1 = mm + odd <= middle1 << 2;
            boolean inside2 = (middle2 << 2) + odd <= mm0;
            if (inside1 != inside2) {
                return writeDigits(inside1 ? middle1 : middle2, power);
            }
        }
        // Otherwise middle0 and middle0 + 1 are compared at full length, and if exactly one is
        // inside, it is returned.
        long middle1 = middle0 + 1;
        boolean inside1 = mm + odd <= middle0 << 2;
        boolean inside2 = (middle1 << 2) + odd <= mm0;
        if (inside1 != inside2) {
            return writeDigits(inside2 ? middle1 : middle0, power + sign);
        }

        // When both or neither are inside, mi is the scaled value minus the midpoint 4*middle0 +
        // 2. The result rounds up above that midpoint, and on an exact tie only when middle0 is
        // odd, giving round-half-even.
        long mi = mp - (middle0 + middle1 << 1);
        if (mi >= 0 && (mi != 0 || (middle0 & 1) != 0)) {
            ++middle0;
        }
        return writeDigits(middle0, power + sign);
    }

    /**
     * Multiplies n by hi*2^63 + lo and keeps the top 64 bits. j joins the low half of hi*n,
     * shifted to 63-bit alignment, with the high half of lo*n. Its top bit carries into the high
     * product. k is 1 when any of j's other bits are set, so an inexact result always comes out
     * odd.
     */
    private static long multiplyHigh(final long x, final long y, final long n) {
        final long i = DecimalTables.unsignedMultiplyHigh(y, n), hi = DecimalTables.unsignedMultiplyHigh(x, n);
        final long j = (x * n >>> 1) + i;
        final long k = (j & Long.MAX_VALUE) + Long.MAX_VALUE >>> 63;
        return hi + (j >>> 63) | k;
    }

    public int writeDigits(long digits, int decimalPointPos) {
        // n becomes the digit count; the bit-length estimate can be one short, and the pow10 check
        // corrects it. For example, 123 has 7 bits, the estimate is 2, and 123 >= 100 makes n
        // equal 3.
        int n = DecimalTables.log10Pow2(64 - Long.numberOfLeadingZeros(digits));
        if (digits >= DecimalTables.pow10(n)) {
            n += 1;
        }
        // Padding to exactly 17 digits fixes the split below, so 123 becomes 12300000000000000 and
        // decimalPointPos grows by 3.
        digits *= DecimalTables.pow10(17 - n);
        decimalPointPos += n;

        // multiplied is digits / 10^8, since the constant is about 2^84/10^8. digitGroup0 is the
        // last 8 digits, digitGroup1 the single leading digit (1441151881 is about 2^57/10^8) and
        // digitGroup2 the middle 8. For 12300000000000000 these are 0, 1 and 23000000.
        long multiplied = DecimalTables.unsignedMultiplyHigh(digits, 193428131138340668L) >>> 20;
        int digitGroup0 = (int) (digits - 100000000L * multiplied);
        int digitGroup1 = (int) (1441151881L * multiplied >>> 57);
        int digitGroup2 = (int) (multiplied - 100000000 * digitGroup1);

        // With decimalPointPos from 1 to 7, plain notation puts decimalPointPos digits before the
        // point.
        if (0 < decimalPointPos && decimalPointPos <= 7) {
            buffer[++position] = (byte) ('0' + digitGroup1);

            // 28-bit fixed-point fraction; each multiplication by ten yields the next digit
            int fraction = (int) (DecimalTables.unsignedMultiplyHigh(
                    (long) (digitGroup2 + 1) << 28, 193428131138340668L) >>> 20) - 1;

            int i;
            for (i = 1; i < decimalPointPos; ++i) {
                int scaled = fraction * 10;
                buffer[++position] = (byte) ('0' + (scaled >>> 28));
                fraction = scaled & 0xfffffff;
            }
            buffer[++position] = '.';
            for (; i <= 8; ++i) {
                int scaled = fraction * 10;
                buffer[++position] = (byte) ('0' + (scaled >>> 28));
                fraction = scaled & 0xfffffff;
            }
            finish(digitGroup0);
            return 0;
        }

        // Values below one with at most two zeros after the point are written as 0. followed by
        // -decimalPointPos zeros and then the digits, so -2 gives 0.00 and then 123.
        if (-3 < decimalPointPos && decimalPointPos <= 0) {
            buffer[++position] = '0';
            buffer[++position] = '.';
            for (; decimalPointPos < 0; ++decimalPointPos) {
                buffer[++position] = '0';
            }
            buffer[++position] = (byte) ('0' + digitGroup1);
            writeEightDigits(digitGroup2);

            finish(digitGroup0);
            return 0;
        }

        // All other positions use d.dddddddd followed by E and decimalPointPos - 1 as a signed
        // exponent.
        buffer[++position] = (byte) ('0' + digitGroup1);
        buffer[++position] = '.';
        writeEightDigits(digitGroup2);

        finish(digitGroup0);
        --decimalPointPos;
        buffer[++position] = 'E';
        if (decimalPointPos < 0) {
            buffer[++position] = '-';
            decimalPointPos = -decimalPointPos;
        }

        if (decimalPointPos < 10) {
            buffer[++position] = (byte) ('0' + decimalPointPos);
            return 0;
        }

        // Multiplying by 1311 and shifting right 17 divides by 100 exactly over 0..999.
        // Multiplying by 103 and shifting right 10 divides by 10 exactly over 0..99.
        if (decimalPointPos >= 100) {
            n = (decimalPointPos * 1311) >>> 17;
            buffer[++position] = (byte) ('0' + n);
            decimalPointPos -= n * 100;
        }

        n = (decimalPointPos * 103) >>> 10;
        buffer[++position] = (byte) ('0' + n);
        buffer[++position] = (byte) ('0' + decimalPointPos - n * 10);
        return 0;
    }

    /**
     * The last eight digits are written only when non-zero, and then trailing zeros are trimmed.
     * If trimming reaches the point, position steps forward again to keep one zero, so 1.00000000
     * becomes 1.0.
     */
    private void finish(final int remaining) {
        int digits = remaining;
        if (digits != 0) {
            writeEightDigits(digits);
        }
        while (buffer[position] == '0') {
            position = position - 1;
        }
        if (buffer[position] == '.') {
            position = position + 1;
        }
    }

    /**
     * Always writes eight digits, keeping leading zeros, for a value below 10^8.
     */
    private void writeEightDigits(final int digits) {
        // 28-bit fixed-point fraction; each multiplication by ten yields the next digit
        int fraction = (int) (DecimalTables.unsignedMultiplyHigh(
                (long) (digits + 1) << 28, 193428131138340668L) >>> 20) - 1;
        for (int index = 0; index < 8; ++index) {
            int scaled = fraction * 10;
            buffer[++position] = (byte) ('0' + (scaled >>> 28));
            fraction = scaled & 0xfffffff;
        }
    }

    public static class PathHolders {
        /**
         * Builds a holder that animates property along path, passing null for the converter
         * argument.
         */
        public static <V> PropertyValuesHolder ofPath(final Property<?, V> property, final Path path) {
            return PropertyValuesHolder.ofObject(property, null, path);
        }
    }
}
