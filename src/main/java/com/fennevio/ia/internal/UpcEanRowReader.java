/*
 * Decodes one pixel row of a UPC/EAN symbol. decodeRow finds a start guard that has a quiet zone
 * before it. The subclass's decodeMiddle reads the digits into a builder owned by this instance
 * and reports where they end, and findEndGuard locates the closing guard from that point.
 * decodeRowWithStart then requires a quiet zone after the end guard, at least 8 characters and a
 * valid check digit, and attaches an optional extension and, for EAN-13 and UPC-A, a possible
 * country. resultBuilder is reused and cleared on every call, so calls on one instance must not
 * overlap.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;
import java.util.Map;

public abstract class UpcEanRowReader extends BarcodeRowReader {
    /**
     * Relative widths of the guard's three runs, starting on a set bit.
     */
    private static int[] guardPattern = new int[]{1, 1, 1};
    static final int[] middlePattern = new int[]{1, 1, 1, 1, 1};
    /**
     * Row d holds the four run widths for digit d, and each row sums to 7. decodeDigit returns the
     * row index as the digit's value.
     */
    static final int[][] digitPatterns = new int[][]{new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};
    /**
     * Entries 0 to 9 reference the same arrays as digitPatterns, so a match index of 10 or more
     * means the reversed pattern matched.
     */
    static final int[][] allDigitPatterns = new int[20][];
    private final StringBuilder resultBuilder = new StringBuilder(20);
    private final ExtensionReader extensionReader = new ExtensionReader();
    
    private final CountryPrefixLookup countryLookup = new CountryPrefixLookup();

    static {
        // Entries 10..19 are the digit patterns in reverse order
        System.arraycopy(digitPatterns, 0, allDigitPatterns, 0, 10);

        for(int i = 10; i < 20; ++i) {
            int[] widths = digitPatterns[i - 10];
            int[] reversedWidths = new int[widths.length];

            for(int j = 0; j < widths.length; ++j) {
                // Digit 0's {3, 2, 1, 1} becomes entry 10, {1, 1, 2, 3}.
                reversedWidths[j] = widths[widths.length - j - 1];
            }

            allDigitPatterns[i] = reversedWidths;
        }

    }

    protected UpcEanRowReader() {
    }

    
    /**
     * Repeats the guard search until a guard has a clear run of its own width before it, and each
     * retry resumes at the previous guard's end. For example, guard [20, 23) needs [17, 20) clear.
     * A guard closer to the left edge than its own width is skipped, and running off the row
     * throws.
     */
    static int[] findStartGuard(BitRow state) throws PatternNotFoundException {
        int[] counters = new int[guardPattern.length];
        int[] startEnd = null;
        boolean isWhite = false;
        int end;

        for(end = 0; !isWhite; end = startEnd[1]) {
            int[] firstRowOfWidths = guardPattern;
            int lastRowOfWidths = firstRowOfWidths.length;
            // Zeroed on each try because findGuardPattern adds run widths into this buffer.
            Arrays.fill(counters, 0, lastRowOfWidths, 0);
            startEnd = findGuardPattern(state, end, false, firstRowOfWidths, counters);
            int whiteStart = startEnd[0];
            end = startEnd[1];
            // The quiet zone before the guard must be as wide as the guard itself
            int blackStart = whiteStart - (end - whiteStart);
            if (blackStart >= 0) {
                isWhite = state.isRangeClear(blackStart, whiteStart);
            }
        }

        return startEnd;
    }

    @Override
    public DecodeResult decodeRow(int i, BitRow row, Map<DecodeHint, ?> map) throws BadFormatException, PatternNotFoundException, BadChecksumException {
        return this.decodeRowWithStart(i, row, findStartGuard(row), map);
    }

    public DecodeResult decodeRowWithStart(int rowNumber, BitRow row, int[] startGuardRange, Map<DecodeHint, ?> hints) throws BadFormatException, PatternNotFoundException, BadChecksumException {
        PointCallback callback = hints == null ? null : (PointCallback)hints.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);
        float center;
        if (callback != null) {
            float center2 = ((float)startGuardRange[0] + (float)startGuardRange[1]) / 2.0F;
            callback.foundPoint(new DecodedPoint(center2, (float)rowNumber));
        }

        StringBuilder result = this.resultBuilder;
        result.setLength(0);
        // The returned offset is where the digits stop, and the end guard search starts there.
        int endStart = this.decodeMiddle(row, startGuardRange, result);
        if (callback != null) {
            center = (float)endStart;
            callback.foundPoint(new DecodedPoint(center, (float)rowNumber));
        }

        int[] endRange = this.findEndGuard(row, endStart);
        if (callback != null) {
            center = ((float)endRange[1] + (float)endRange[0]) / 2.0F;
            callback.foundPoint(new DecodedPoint(center, (float)rowNumber));
        }

        int end = endRange[1];
        // The quiet zone after the end guard must match the guard's width. For example, guard [95,
        // 98) needs [98, 101) clear, and quietEnd must lie inside the row.
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd < row.size && row.isRangeClear(end, quietEnd)) {
            String resultString = result.toString();
            // Length is checked before the checksum, so a short string throws BadFormatException
            // even if its check digit fits.
            if (resultString.length() < 8) {
                throw BadFormatException.getInstance();
            } else if (!this.checkChecksum(resultString)) {
                throw BadChecksumException.getInstance();
            } else {
                float left = ((float)startGuardRange[1] + (float)startGuardRange[0]) / 2.0F;
                float right = ((float)endRange[1] + (float)endRange[0]) / 2.0F;
                Symbology format = this.getFormat();

                DecodedPoint[] guardPoints = new DecodedPoint[]{new DecodedPoint(left, (float)rowNumber), new DecodedPoint(right, (float)rowNumber)};
                DecodeResult decodeResult = new DecodeResult(resultString, (byte[])null, guardPoints, format);
                int extensionLength = 0;

                try {
                    // Looks for an extension right after the end guard. Any DecodeException leaves
                    // extensionLength at 0, and the main result stands.
                    DecodeResult extensionResult = this.extensionReader.decodeExtension(rowNumber, row, endRange[1]);
                    decodeResult.putMetadata(ResultMetadataKey.UPC_EAN_EXTENSION, extensionResult.text);
                    Map<ResultMetadataKey, Object> extensionMetadata = extensionResult.metadata;
                    if (extensionMetadata != null) {
                        Map<ResultMetadataKey, Object> metadata = decodeResult.metadata;
                        if (metadata == null) {
                            // When the result has no metadata of its own, it adopts the
                            // extension's map object rather than a copy.
                            decodeResult.metadata = extensionMetadata;
                        } else {
                            metadata.putAll(extensionMetadata);
                        }
                    }

                    DecodedPoint[] extensionPoints = extensionResult.points;
                    DecodedPoint[] points = decodeResult.points;
                    if (points == null) {
                        decodeResult.points = extensionPoints;
                    } else if (extensionPoints != null && extensionPoints.length > 0) {
                        DecodedPoint[] combinedPoints = new DecodedPoint[points.length + extensionPoints.length];
                        System.arraycopy(points, 0, combinedPoints, 0, points.length);
                        System.arraycopy(extensionPoints, 0, combinedPoints, points.length, extensionPoints.length);
                        decodeResult.points = combinedPoints;
                    }

                    extensionLength = extensionResult.text.length();
                } catch (DecodeException ignored) {
                    // No extension present
                }

                if (hints != null) {
                    // The extension length must equal one of the listed values. With no extension
                    // the length is 0, so a list of {2, 5} rejects a symbol without one, even
                    // though its digits decoded.
                    int[] allowedEANsOverride = (int[])hints.get(DecodeHint.ALLOWED_EAN_EXTENSIONS);
                    if (allowedEANsOverride != null) {
                        boolean valid = false;
                        int allowedCount = allowedEANsOverride.length;

                        for(int index = 0; index < allowedCount; ++index) {
                            int length = allowedEANsOverride[index];
                            if (extensionLength == length) {
                                valid = true;
                                break;
                            }
                        }

                        if (!valid) {
                            throw PatternNotFoundException.getInstance();
                        }
                    }
                }

                // Only these formats get a country lookup, and a null answer adds no metadata.
                if (format == Symbology.EAN_13 || format == Symbology.UPC_A) {
                    String countryID = this.countryLookup.lookupCountry(resultString);
                    if (countryID != null) {
                        decodeResult.putMetadata(ResultMetadataKey.POSSIBLE_COUNTRY, countryID);
                    }
                }

                return decodeResult;
            }
        } else {
            throw PatternNotFoundException.getInstance();
        }
    }

    /**
     * No quiet zone is checked here; decodeRowWithStart checks it after this call.
     */
    int[] findEndGuard(BitRow row, int rowOffset) throws PatternNotFoundException {
        int[] firstRowOfWidths = guardPattern;
        return findGuardPattern(row, rowOffset, false, firstRowOfWidths, new int[firstRowOfWidths.length]);
    }

    /**
     * Here counters is the target width pattern, and a fresh zeroed buffer collects the measured
     * runs.
     */
    static int[] findGuardPattern(BitRow row, int rowOffset, boolean whiteFirst, int[] counters) throws PatternNotFoundException {
        return findGuardPattern(row, rowOffset, whiteFirst, counters, new int[counters.length]);
    }

    /**
     * Returns {start, end}, where end is exclusive: the first pixel after the matched runs. A
     * match is tested only at a colour change, so a pattern that runs to the row's last pixel is
     * never returned, and the search throws.
     */
    private static int[] findGuardPattern(BitRow row, int rowOffset, boolean whiteFirst, int[] counters, int[] startEnd) throws PatternNotFoundException {
        int width = row.size;
        int rowOffset2 = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternLength = counters.length;
        boolean isWhite = whiteFirst;
        int patternStart = rowOffset2;

        for(int x = rowOffset2; x < width; ++x) {
            // Bits are packed 32 per int
            if (((1 << (x & 0x1f) & row.bits[x / 32]) != 0) != isWhite) {
                ++startEnd[counterPosition];
            } else {
                if (counterPosition == patternLength - 1) {
                    // A score under 0.48 accepts the window.
                    if (matchVariance(startEnd, counters, 0.7F) < 0.48F) {
                        return new int[]{patternStart, x};
                    }

                    // On a miss the window slides by two runs so that it still starts on the same
                    // colour. Runs [a, b, c] become [c, 1], where 1 is the run just begun, and
                    // patternStart moves past a and b.
                    patternStart += startEnd[0] + startEnd[1];
                    System.arraycopy(startEnd, 2, startEnd, 0, counterPosition - 1);
                    startEnd[counterPosition - 1] = 0;
                    startEnd[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                startEnd[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        throw PatternNotFoundException.getInstance();
    }

    /**
     * After recordPattern fills the rowNumber buffer at offset rowSize, each pattern in counters
     * is scored. The lowest score under 0.48 wins, and ties keep the earlier index because the
     * comparison is strict.
     */
    static int decodeDigit(BitRow row, int[] rowNumber, int rowSize, int[][] counters) throws PatternNotFoundException {
        recordPattern(row, rowSize, rowNumber);
        float bestVariance = 0.48F;
        int bestMatch = -1;
        int max = counters.length;

        for(int x = 0; x < max; ++x) {
            int[] pattern = counters[x];
            float variance = matchVariance(rowNumber, pattern, 0.7F);
            if (variance < bestVariance) {
                bestMatch = x;
                bestVariance = variance;
            }
        }

        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw PatternNotFoundException.getInstance();
        }
    }

    /**
     * Mod-10 check, shown with 036000291452, whose check digit is 2. Body digits at odd positions
     * from the right give 5+1+2+0+6+0 = 14, and 14 times 3 is 42. The rest give 4+9+0+0+3 = 16,
     * for a total of 58, and (1000 - 58) % 10 = 2, which matches. A non-digit last character gives
     * -1 and returns false, while a non-digit in the body throws.
     */
    boolean checkChecksum(String s) throws BadFormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        } else {
            int check = Character.digit(s.charAt(length - 1), 10);
            CharSequence digits = s.subSequence(0, length - 1);
            int digitCount = digits.length();

            int sum = 0;

            // Digits in odd positions from the right count three times
            for(int i = digitCount - 1; i >= 0; i -= 2) {
                int digit = digits.charAt(i) - 48;
                if (digit < 0 || digit > 9) {
                    throw BadFormatException.getInstance();
                }

                sum += digit;
            }

            sum *= 3;

            for(int i = digitCount - 2; i >= 0; i -= 2) {
                int digit = digits.charAt(i) - 48;
                if (digit < 0 || digit > 9) {
                    throw BadFormatException.getInstance();
                }

                sum += digit;
            }

            return (1000 - sum) % 10 == check;
        }
    }

    
    /**
     * Must append the decoded digits to resultString and return the row offset where they end,
     * which becomes the start of the end guard search.
     */
    protected abstract int decodeMiddle(BitRow row, int[] startGuardRange, StringBuilder resultString) throws PatternNotFoundException;

    abstract Symbology getFormat();
}
