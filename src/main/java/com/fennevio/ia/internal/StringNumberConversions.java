/*
 * Parses a base-10 string into a Long, returning null for empty input, a lone sign, any non-digit
 * or a value outside the long range.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

public class StringNumberConversions {
    public static final Long toLongOrNull(String str) {
        // A null argument makes this call throw; it does not return null.
        Intrinsics.checkNotNull(str, "");
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        boolean z = false;
        char cCharAt = str.charAt(0);
        // digits are accumulated as a negative value so that Long.MIN_VALUE fits
        long j2 = -9223372036854775807L;
        // Only a first character below '0' is treated as a sign, and only '-' or '+' is accepted;
        // any other non-digit fails later in the digit loop.
        if (Intrinsics.compare(cCharAt, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (cCharAt == '-') {
                z = true;
                // A minus sign lowers the limit to Long.MIN_VALUE, which the negative running
                // total can reach exactly.
                j2 = Long.MIN_VALUE;
            } else if (cCharAt != '+') {
                return null;
            }
            i = 1;
        }
        long j = 0;
        // coarse limit first, narrowed to the exact limit / 10 when reached
        long jMin = -256204778801521550L;
        for (; i < length; i++) {
            int iDigit = Character.digit((int) str.charAt(i), 10);
            if (iDigit < 0) {
                return null;
            }
            if (j < jMin) {
                if (jMin != -256204778801521550L) {
                    return null;
                }
                jMin = j2 / 10;
                if (j < jMin) {
                    return null;
                }
            }
            long j3 = j * 10;
            long j4 = iDigit;
            // Checks that j*10 - digit stays at or above the limit without overflowing. E.g.
            // "9223372036854775808" reaches j3 = -9223372036854775800 against j2 + 8 =
            // -9223372036854775799 and returns null, while the same digits after '-' meet the
            // limit exactly and give Long.MIN_VALUE.
            if (j3 < j2 + j4) {
                return null;
            }
            j = j3 - j4;
        }
        // The running total is negative, so a positive result is its negation.
        return z ? Long.valueOf(j) : Long.valueOf(-j);
    }
}
