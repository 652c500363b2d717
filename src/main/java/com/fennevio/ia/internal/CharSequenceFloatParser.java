/*
 * Parses a decimal or hexadecimal floating-point literal from a slice of a CharSequence into its
 * sign, significand and exponent, and hands these to a subclass through fromDecimal or fromHex, or
 * returns nan() or an infinity. Accepted text is optional blanks, an optional sign, then NaN,
 * Infinity, a decimal number with an optional e exponent, or a 0x number with a required p
 * exponent, then an optional d or f suffix and blanks; anything else throws NumberFormatException.
 * When a significand has more digits than 64 bits hold, the digits are scanned again to keep only
 * a leading prefix, and the subclass is told it was truncated.
 */
package com.fennevio.ia.internal;

abstract class CharSequenceFloatParser extends AbstractFloatParser {
    /**
     * Reads only the length characters starting at offset, and passes the parsed parts
     * to fromDecimal or fromHex.
     */
    public final long parse(CharSequence str, int offset, int length) {
        // The OR is negative when offset or length is negative or offset + length is greater than
        // str.length(), so one sign test covers all cases.
        if ((offset | length | str.length() - offset - length) < 0) {
            throw new IllegalArgumentException("offset < 0 or length > str.length");
        }
        // From here on, length is the end index of the text to parse.
        length += offset;
        int index;
        // Characters up to and including the space, which covers every ASCII control character,
        // count as blanks; a slice of only blanks is rejected.
        for (index = offset; index < length && str.charAt(index) <= ' '; index++) {}
        if (index == length) {
            throw new NumberFormatException("illegal syntax");
        }
        char ch = str.charAt(index);
        // After a '+' or '-' a character must follow; "-" alone is rejected.
        boolean negative = ch == '-';
        if (negative || ch == '+') {
            if (++index < length) {
                ch = str.charAt(index);
            } else {
                ch = '\0';
            }
            if (ch == '\0') {
                throw new NumberFormatException("illegal syntax");
            }
        }
        // a letter can only start "NaN" or "Infinity"
        if (ch >= 'I') {
            // The sign is not checked here, so "-NaN" and "+NaN" also return nan(); trailing
            // blanks are allowed, and any other trailing text reaches the throw below.
            if (str.charAt(index) == 'N') {
                int end = index + 2;
                if (end < length && str.charAt(index + 1) == 'a' && str.charAt(end) == 'N') {
                    index += 3;
                    for (; index < length && str.charAt(index) <= ' '; index++) {}
                    if (index == length) {
                        return nan();
                    }
                }
            } else {
                // Any other character at or above 'I' must start exactly the eight characters
                // "Infinity", matched case-sensitively; end is the index of its final 'y'.
                int end = index + 7;
                if (end < length && str.charAt(index) == 'I' && str.charAt(index + 1) == 'n'
                        && str.charAt(index + 2) == 'f' && str.charAt(index + 3) == 'i'
                        && str.charAt(index + 4) == 'n' && str.charAt(index + 5) == 'i'
                        && str.charAt(index + 6) == 't' && str.charAt(end) == 'y') {
                    int pos;
                    for (pos = index + 8; pos < length && str.charAt(pos) <= ' '; pos++) {}
                    if (pos == length) {
                        return negative ? negativeInfinity() : positiveInfinity();
                    }
                }
            }
            throw new NumberFormatException("illegal syntax");
        }
        boolean leadingZero = ch == '0';
        if (leadingZero) {
            int next = index + 1;
            // OR with 0x20 folds 'X' onto 'x', so "0x" and "0X" both start the hex branch; a '0'
            // at the end of the slice reads '\0' and continues as a decimal.
            if (((next < length ? str.charAt(next) : '\0') | 0x20) == 'x') {
                index += 2;
                int pos = index;
                // Four bits per hex digit; past sixteen digits the high bits shift out, which the
                // re-scan further down accounts for.
                long significand = 0L;
                int pointIndex = -1;
                char c = '\0';
                boolean illegal = false;
                for (; pos < length; pos++) {
                    c = str.charAt(pos);
                    byte digit = c < '\u0080' ? ParserTables.CHAR_TO_HEX[c] : -1;
                    if (digit < 0) {
                        if (digit == -4) {
                            // decimal point: after it, try to take eight hex digits at a time
                            illegal |= pointIndex >= 0;
                            int scan = pos;
                            while (true) {
                                // A group of eight needs scan + 8 < length; otherwise the digits
                                // after the point go through the one-digit loop.
                                if (scan >= length - 8) {
                                    pointIndex = pos;
                                    break;
                                }
                                long c1 = str.charAt(scan + 1);
                                long c2 = str.charAt(scan + 2);
                                long c3 = str.charAt(scan + 3);
                                long c4 = str.charAt(scan + 4);
                                long c5 = str.charAt(scan + 5);
                                long c6 = str.charAt(scan + 6);
                                long c7 = str.charAt(scan + 7);
                                long c8 = str.charAt(scan + 8);
                                pointIndex = pos;
                                // Each of the eight characters sits in its own 16-bit lane, c1 and
                                // c5 in the top lane of their word.
                                long high = c3 << 16 | (c1 << 48 | c2 << 32) | c4;
                                long low = c8 | (c7 << 16 | (c5 << 48 | c6 << 32));
                                // packs the eight characters into bytes and converts them as hex digits at once;
                                // value is -1 when any of them is not a hex digit
                                long value;
                                // A character above 0xFF fills the upper byte of its lane and
                                // cannot be a hex digit, so the whole group is rejected.
                                if (((high | low) & ~0xff00ff00ff00ffL) == 0L) {
                                    long highBytes = high * 65792L;
                                    long lowBytes = low * 65792L;
                                    long packed = (lowBytes & 0xffff0000L) >>> 16 | (highBytes & ~0xffffffffffffL
                                            | (highBytes & 0xffff0000L) << 16 | (~0xffffffffffffL & lowBytes) >>> 32);
                                    long lowerCased = 0x2020202020202020L | packed;
                                    long letters = 2242545357980376863L + lowerCased & 0x8080808080808080L;
                                    if ((((packed ^ 0x7f7f7f7f7f7f7f7fL) + 4195730024608447034L & 5787213827046133840L + packed
                                            ^ (0x7f7f7f7f7f7f7f7fL ^ lowerCased) + 7451037802321897319L & letters)
                                            & 0x8080808080808080L) == -9187201950435737472L) {
                                        long letterBytes = (letters >>> 7) * 255L;
                                        long shifted = lowerCased - 3472328296227680304L;
                                        long nibbles = ~letterBytes & shifted | shifted - (0x2727272727272727L & letterBytes);
                                        long pairs = (nibbles | nibbles >>> 4) & 0xff00ff00ff00ffL;
                                        long quads = pairs | pairs >>> 8;
                                        value = quads >>> 16 & 0xffff0000L | 0xffffL & quads;
                                    } else {
                                        value = -1L;
                                    }
                                } else {
                                    value = -1L;
                                }
                                if (value < 0L) {
                                    break;
                                }
                                // Eight hex digits are exactly 32 bits.
                                significand = (significand << 32) + value;
                                scan += 8;
                                pos = pointIndex;
                            }
                            // scan stands on the last character of the last group taken, or on the
                            // point if none was taken, and the loop's pos++ moves past it.
                            pos = scan;
                            continue;
                        }
                        break;
                    }
                    significand = significand << 4 | digit;
                }
                // This counts the point too, which the else branch takes off again.
                int digitCount = pos - index;
                int exponent;
                if (pointIndex < 0) {
                    pointIndex = pos;
                    exponent = 0;
                } else {
                    digitCount--;
                    // Four bits per hex digit after the point; for "0x1.8p1" the point is two
                    // places before the 'p', giving -1 << 2 = -4, so 0x18 = 24 times 2^(-4 + 1) =
                    // 3.
                    exponent = Math.min(pointIndex - pos + 1, 1024) << 2;
                }
                // c is the character that ended the digit loop.
                boolean hasExponent = (c | 0x20) == 'p';
                int cursor;
                int expNumber;
                if (hasExponent) {
                    cursor = pos + 1;
                    if (cursor < length) {
                        c = str.charAt(cursor);
                    } else {
                        c = '\0';
                    }
                    boolean negativeExponent = c == '-';
                    if (negativeExponent || c == '+') {
                        cursor = pos + 2;
                        if (cursor < length) {
                            c = str.charAt(cursor);
                        } else {
                            c = '\0';
                        }
                    }
                    boolean hasDigit = (char) (c - '0') < 10;
                    expNumber = 0;
                    do {
                        // Digits past a running value of 1024 are read but not added, which keeps
                        // the int from overflowing; "p99999" stops at 9999.
                        if (expNumber < 1024) {
                            expNumber = expNumber * 10 + c - '0';
                        }
                        if (++cursor < length) {
                            c = str.charAt(cursor);
                        } else {
                            c = '\0';
                        }
                    } while ((char) (c - '0') < 10);
                    if (negativeExponent) {
                        expNumber = -expNumber;
                    }
                    // An exponent marker with no digit after its optional sign makes the literal
                    // illegal.
                    illegal |= !hasDigit;
                    exponent += expNumber;
                } else {
                    cursor = pos;
                    expNumber = 0;
                }
                // skips a d, D, f or F suffix
                if ((c | 0x22) == 'f') {
                    cursor++;
                }
                for (; cursor < length && str.charAt(cursor) <= ' '; cursor++) {}
                // A hex literal without a p exponent is rejected, as is one with no digits.
                if (illegal || cursor < length || digitCount == 0 || !hasExponent) {
                    throw new NumberFormatException("illegal syntax");
                }
                int skipped;
                boolean truncated;
                // More than sixteen hex digits may have shifted bits out, so the digits are read
                // again and stop once the significand reaches 10^18, compared unsigned.
                if (digitCount > 16) {
                    significand = 0L;
                    skipped = 0;
                    for (; index < pos; index++) {
                        char digitChar = str.charAt(index);
                        byte digit = digitChar < '\u0080' ? ParserTables.CHAR_TO_HEX[digitChar] : -1;
                        if (digit >= 0) {
                            if (Long.compareUnsigned(significand, 1000000000000000000L) >= 0) {
                                break;
                            }
                            significand = significand << 4 | digit;
                        } else {
                            // Only the point is counted here, so it is not taken for a dropped
                            // digit in the exponent below.
                            skipped++;
                        }
                    }
                    cursor = index;
                    truncated = index < pos;
                } else {
                    skipped = 0;
                    truncated = false;
                }
                // The final argument is the binary exponent of the kept prefix: four bits for each
                // hex digit between the last kept digit and the point, plus the p exponent.
                return fromHex(str, offset, length, negative, significand, exponent, truncated,
                        (pointIndex - cursor + skipped << 2) + expNumber);
            }
            // The leading zero is skipped, so "0", "0.5" and "00" continue as decimals.
            index = next;
        }
        int pos = index;
        long significand = 0L;
        boolean illegal = false;
        char c = '\0';
        int pointIndex = -1;
        for (; pos < length; pos++) {
            c = str.charAt(pos);
            // Subtracting '0' as a char makes characters below '0' wrap to large values, so one
            // comparison tests for '0' to '9'.
            if ((char) (c - '0') < 10) {
                significand = significand * 10L + c - 48L;
            } else {
                if (c != '.') {
                    break;
                }
                // A second point marks the literal illegal but scanning goes on, so the error is
                // raised only after the whole number is read.
                illegal |= pointIndex >= 0;
                pointIndex = pos;
            }
        }
        int digitCount;
        int exponent;
        if (pointIndex < 0) {
            pointIndex = pos;
            digitCount = pos - index;
            exponent = 0;
        } else {
            // For "12.34" the point is three places before the end, so exponent is -2, digitCount
            // 4 and significand 1234.
            exponent = pointIndex - pos + 1;
            digitCount = pos - index - 1;
        }
        int cursor;
        int expNumber;
        if ((c | 0x20) == 'e') {
            cursor = pos + 1;
            if (cursor < length) {
                c = str.charAt(cursor);
            } else {
                c = '\0';
            }
            boolean negativeExponent = c == '-';
            if (negativeExponent || c == '+') {
                cursor = pos + 2;
                if (cursor < length) {
                    c = str.charAt(cursor);
                } else {
                    c = '\0';
                }
            }
            boolean hasDigit = (char) (c - '0') < 10;
            expNumber = 0;
            do {
                if (expNumber < 1024) {
                    expNumber = expNumber * 10 + c - '0';
                }
                if (++cursor < length) {
                    c = str.charAt(cursor);
                } else {
                    c = '\0';
                }
            } while ((char) (c - '0') < 10);
            if (negativeExponent) {
                expNumber = -expNumber;
            }
            exponent += expNumber;
            illegal |= !hasDigit;
        } else {
            expNumber = 0;
            cursor = pos;
        }
        // skips a d, D, f or F suffix
        if ((c | 0x22) == 'f') {
            cursor++;
        }
        for (; cursor < length && str.charAt(cursor) <= ' '; cursor++) {}
        // The skipped leading zero counts as a digit, so "0" and "0." pass with digitCount 0,
        // while "." alone is rejected.
        if (illegal || cursor < length || !leadingZero && digitCount == 0) {
            throw new NumberFormatException("illegal syntax");
        }
        int truncatedExponent;
        boolean truncated;
        // Nineteen decimal digits always fit in 64 bits read unsigned, because 10^19 - 1 is below
        // 2^64; longer significands may have wrapped and are read again.
        if (digitCount > 19) {
            significand = 0L;
            int skipped = 0;
            for (; index < pos; index++) {
                char digitChar = str.charAt(index);
                if (digitChar == '.') {
                    skipped++;
                } else {
                    // Stopping once the significand reaches 10^18 keeps at most nineteen digits.
                    if (Long.compareUnsigned(significand, 1000000000000000000L) >= 0) {
                        break;
                    }
                    significand = significand * 10L + digitChar - 48L;
                }
            }
            // For a 23-digit integer, nineteen digits are kept and index stops four places before
            // the end, so the prefix is scaled by 10^4.
            truncatedExponent = pointIndex - index + skipped + expNumber;
            truncated = index < pos;
        } else {
            truncated = false;
            truncatedExponent = 0;
        }
        return fromDecimal(str, offset, length, negative, significand, exponent, truncated, truncatedExponent);
    }

    abstract long nan();

    abstract long negativeInfinity();

    /**
     * The value is significand times 2^exponent; when truncated is set, significand holds only a
     * prefix whose binary exponent is truncatedExponent.
     */
    abstract long fromHex(CharSequence str, int start, int end, boolean negative, long significand, int exponent,
                          boolean truncated, int truncatedExponent);

    abstract long positiveInfinity();

    /**
     * The value is significand times 10^exponent, with significand read as unsigned; when
     * truncated is set, significand holds a prefix whose power of ten is truncatedExponent.
     */
    abstract long fromDecimal(CharSequence str, int start, int end, boolean negative, long significand, int exponent,
                              boolean truncated, int truncatedExponent);
}
