package com.fennevio.ia.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import com.fasterxml.jackson.core.io.NumberInput;
import com.fasterxml.jackson.core.util.BufferRecycler;

/**
 * Holds text in one of three forms: a caller's array shared without copying (resultStart >= 0), a
 * cached String or char[], or a list of full segments plus a partly filled current segment. Every
 * segment in the list counts with its whole length, so a segment is pushed only once it is full.
 */
public class TextBuffer {
    private static char[] EMPTY_CHARS = new char[0];
    public final BufferRecycler allocator;
    public char[] currentSegment;
    public int currentLength;
    public boolean hasSegments;
    public ArrayList<char[]> segments;
    public int segmentsLength;
    public String resultString;
    public char[] resultChars;
    public char[] resultArray;
    public int resultLength;
    public int resultStart;

    public TextBuffer(BufferRecycler allocator) {
        this.allocator = allocator;
    }

    private TextBuffer(char[] buffer) {
        this((BufferRecycler) null);
        currentSegment = buffer;
        currentLength = buffer.length;
        // -1 marks that no shared array is in use; any negative value means the same.
        resultStart = -1;
    }

    public static TextBuffer wrap(char[] buffer) {
        return new TextBuffer(buffer);
    }

    // Hook for subclasses to reject contents of the given length
    protected void checkCapacity(int length) throws IOException {
    }

    /**
     * The cached resultString survives, so contentsAsString() can return old text until a later
     * append or reset clears it.
     */
    public final void reset() {
        resultStart = -1;
        currentLength = 0;
        resultLength = 0;
        resultArray = null;
        // the cached result string is kept
        resultChars = null;
        if (hasSegments) {
            hasSegments = false;
            segments.clear();
            segmentsLength = 0;
            currentLength = 0;
        }

        // The current segment goes back to the allocator only when one exists; without one it
        // stays for reuse.
        if (allocator != null) {
            char[] curr = currentSegment;
            if (curr != null) {
                currentSegment = null;
                allocator.releaseCharBuffer(2, curr);
            }
        }
    }

    /**
     * The caller's array is referenced, not copied, so it must stay unchanged while this buffer
     * uses it. The first append copies it via unshare().
     */
    public final void resetWithArray(char[] buf, int offset, int len) {
        resultString = null;
        resultChars = null;
        resultArray = buf;
        resultStart = offset;
        resultLength = len;
        if (hasSegments) {
            hasSegments = false;
            segments.clear();
            segmentsLength = 0;
            currentLength = 0;
        }
    }

    public final void resetWithString(String value) throws IOException {
        resultArray = null;
        resultStart = -1;
        resultLength = 0;
        checkCapacity(value.length());
        resultString = value;
        resultChars = null;
        if (hasSegments) {
            hasSegments = false;
            segments.clear();
            segmentsLength = 0;
            currentLength = 0;
        }
        currentLength = 0;
    }

    /**
     * The checks run in the same order as getCharArray(): shared array, cached chars, cached
     * string, then segments.
     */
    public final int size() {
        if (resultStart >= 0) {
            return resultLength;
        }
        if (resultChars != null) {
            return resultChars.length;
        }
        if (resultString != null) {
            return resultString.length();
        }
        return segmentsLength + currentLength;
    }

    /**
     * The shared-array and single-segment cases return live internal arrays that are longer than
     * the text. Read only size() chars, starting at resultStart for a shared array.
     */
    public final char[] getCharArray() throws IOException {
        if (resultStart >= 0) {
            return resultArray;
        }
        if (resultChars != null) {
            return resultChars;
        }
        if (resultString != null) {
            return (resultChars = resultString.toCharArray());
        }
        if (!hasSegments) {
            return (currentSegment == null) ? EMPTY_CHARS : currentSegment;
        }
        // Nope, need to join them together
        if (resultChars == null) {
            resultChars = contentsAsArray();
        }
        return resultChars;
    }

    public final String contentsAsString() throws IOException {
        if (resultString == null) {
            // Has array been requested? Can make a shortcut, if so:
            if (resultChars != null) {
                resultString = new String(resultChars);
            } else {
                // Otherwise, need to build the string
                if (resultStart >= 0) { // shared input array in use
                    int len = resultLength;
                    if (len <= 0) {
                        resultString = "";
                    } else {
                        checkCapacity(resultLength);
                        resultString = new String(resultArray, resultStart, resultLength);
                    }
                } else { // nope, not in resultArray, may have segments
                    int segLen = segmentsLength;
                    int currLen = currentLength;

                    if (segLen == 0) { // nope, just one segment
                        if (currLen == 0) {
                            resultString = "";
                        } else {
                            checkCapacity(currLen);
                            resultString = new String(currentSegment, 0, currLen);
                        }
                    } else { // Put all segments in a StringBuilder and return that
                        // Example of the overflow: 2,000,000,000 + 200,000,000 wraps to a negative
                        // int.
                        int sum = segLen + currLen;
                        if (sum < 0) { // Only occurs on integer overflow
                            reportOverflow(segLen, currLen);
                        }
                        checkCapacity(sum);
                        StringBuilder sb = new StringBuilder(sum);
                        if (segments != null) {
                            for (int i = 0, size = segments.size(); i < size; i++) {
                                char[] curr = segments.get(i);
                                sb.append(curr, 0, curr.length);
                            }
                        }
                        sb.append(currentSegment, 0, currentLength);
                        resultString = sb.toString();
                    }
                }
            }
        }
        return resultString;
    }

    private static void reportOverflow(int segLen, int currLen) {
        throw new IllegalStateException("TextBuffer overrun: size reached ("
            + (((long) segLen) + currLen)
            + ") exceeds maximum of "
            + Integer.MAX_VALUE
        );
    }

    /**
     * With negative set, the first char is skipped as the sign and the rest is negated. For "-42"
     * that parses "42" and returns -42.
     */
    public final int getIntValue(boolean negative) {
        if (resultStart >= 0 && resultArray != null) {
            return negative ? (-NumberInput.parseInt(resultArray, resultStart + 1, resultLength - 1))
                : NumberInput.parseInt(resultArray, resultStart, resultLength);
        }

        // otherwise parse the current segment
        return negative ? (-NumberInput.parseInt(currentSegment, 1, currentLength - 1))
            : NumberInput.parseInt(currentSegment, 0, currentLength);
    }

    public final long getLongValue(boolean negative) {
        if (resultStart >= 0 && resultArray != null) {
            return negative ? (-NumberInput.parseLong(resultArray, resultStart + 1, resultLength - 1))
                : NumberInput.parseLong(resultArray, resultStart, resultLength);
        }

        return negative ? (-NumberInput.parseLong(currentSegment, 1, currentLength - 1))
            : NumberInput.parseLong(currentSegment, 0, currentLength);
    }

    /**
     * Fills the rest of the current segment first, then expands. Example: a 500-char segment
     * holding 450, plus 100 more, copies 50, moves to a new 750-char segment and copies the other
     * 50.
     */
    public final void append(char[] chars, int offset, int len) throws IOException {
        // A shared input array is copied into an own segment first
        if (resultStart >= 0) {
            unshare(len);
        }
        resultString = null;
        resultChars = null;

        // Room in current segment?
        char[] curr = currentSegment;
        int max = curr.length;
        int currentLength1 = currentLength;
        int free = max - currentLength1;
        if (free >= len) {
            System.arraycopy(chars, offset, curr, currentLength1, len);
            currentLength += len;
            return;
        }

        // No room for all, need to copy part(s):
        int capacity = segmentsLength + currentLength1;
        capacity += len;
        // An overflowing total is clamped to Integer.MAX_VALUE, so checkCapacity still sees it as
        // too large instead of as a negative number.
        checkCapacity(capacity < 0 ? Integer.MAX_VALUE : capacity);
        if (free > 0) {
            System.arraycopy(chars, offset, curr, currentLength, free);
            offset += free;
            len -= free;
        }

        do {
            expandCurrentSegment();
            int amount = Math.min(currentSegment.length, len);
            System.arraycopy(chars, offset, currentSegment, 0, amount);
            currentLength += amount;
            offset += amount;
            len -= amount;
        } while (len > 0);
    }

    /**
     * Same steps as the char[] variant, with String.getChars doing the copy.
     */
    public final void append(String str, int offset, int len) throws IOException {
        // A shared input array is copied into an own segment first
        if (resultStart >= 0) {
            unshare(len);
        }
        resultString = null;
        resultChars = null;

        // Room in current segment?
        char[] curr = currentSegment;
        int max = curr.length;
        int currentLength1 = currentLength;
        int free = max - currentLength1;
        if (free >= len) {
            str.getChars(offset, offset + len, curr, currentLength1);
            currentLength += len;
            return;
        }

        // No room for all, need to copy part(s):
        int capacity = segmentsLength + currentLength1;
        capacity += len;
        checkCapacity(capacity < 0 ? Integer.MAX_VALUE : capacity);
        if (free > 0) {
            str.getChars(offset, offset + free, curr, currentLength);
            len -= free;
            offset += free;
        }

        do {
            expandCurrentSegment();
            int amount = Math.min(currentSegment.length, len);
            str.getChars(offset, offset + amount, currentSegment, 0);
            currentLength += amount;
            offset += amount;
            len -= amount;
        } while (len > 0);
    }

    /**
     * Checks the current total plus one char. An overflowing sum is clamped to Integer.MAX_VALUE.
     */
    public final void ensureAppendable(int amount) throws IOException {
        // Checks the current total length plus one more char
        int currentCapacity = segmentsLength + currentLength;
        currentCapacity += 1;
        int max = currentCapacity < 0 ? Integer.MAX_VALUE : currentCapacity;
        checkCapacity(max);
    }

    /**
     * Returns a segment that has room at currentLength. The caller writes into it and then records
     * the new length with setCurrentLength().
     */
    public final char[] getCurrentSegment() {
        // A shared input array is copied into an own segment first
        if (resultStart >= 0) {
            unshare(1);
        } else {
            char[] seg = currentSegment;
            if (seg == null) { // first time (or, post-release)
                currentSegment = (allocator != null) ? allocator.allocCharBuffer(2, 0)
                    : new char[Math.max(0, 500)];
            } else if (currentLength >= seg.length) {
                // or maybe time for a new segment?
                expandCurrentSegment();
            }
        }
        return currentSegment;
    }

    /**
     * An existing segment is reused as it is. A new one is allocated only when none is held.
     */
    public final char[] resetAndGetSegment() {
        resultStart = -1;
        currentLength = 0;
        resultLength = 0;
        resultArray = null;
        resultString = null;
        resultChars = null;

        if (hasSegments) {
            hasSegments = false;
            segments.clear();
            segmentsLength = 0;
            currentLength = 0;
        }

        char[] cs = currentSegment;
        if (cs == null) {
            currentSegment = (allocator != null) ? allocator.allocCharBuffer(2, 0)
                : new char[Math.max(0, 500)];
        } else {
            return cs;
        }

        return currentSegment;
    }

    /**
     * Caches the result in resultString, so later size() and getCharArray() calls go through the
     * string.
     */
    public final String setCurrentLength(int length) throws IOException {
        currentLength = length;
        String str;
        if (segmentsLength > 0) {
            str = contentsAsString();
        } else {
            checkCapacity(length);
            str = (length == 0) ? "" : new String(currentSegment, 0, length);
        }
        resultString = str;
        return resultString;
    }

    /**
     * Growth example: 500 becomes 750, and 50,000 would become 75,000 but is capped at 65,536.
     * Unlike expandCurrentSegment(), this passes the new total to checkCapacity.
     */
    public final char[] finishCurrentSegment() throws IOException {
        if (segments == null) {
            segments = new ArrayList<char[]>();
        }
        hasSegments = true;
        segments.add(currentSegment);
        int oldLen = currentSegment.length;
        segmentsLength += oldLen;
        if (segmentsLength < 0) {
            reportOverflow(segmentsLength - oldLen, oldLen);
        }
        currentLength = 0;
        checkCapacity(segmentsLength);
        // Let's grow segments by 50%
        int newLen = oldLen + (oldLen >> 1);
        int min = 500;
        if (newLen < min) {
            newLen = min;
        } else {
            int maxLen = 65536;
            if (newLen > maxLen) { // capped at 64k
                newLen = maxLen;
            }
        }
        currentSegment = new char[newLen];
        return currentSegment;
    }

    /**
     * Keeps the contents and does not touch the segment list. Growth is 50%, or 25% when 50% would
     * pass 65,536. Example: 60,000 gives 75,000, not 90,000.
     */
    public final char[] growCurrentSegment() {
        char[] curr = currentSegment;
        int oldLen = curr.length;
        int newLen = oldLen + (oldLen >> 1);
        currentSegment = Arrays.copyOf(curr, newLen > 65536 ? oldLen + (oldLen >> 2) : newLen);
        return currentSegment;
    }

    @Override
    public String toString() {
        // A capacity rejection from contentsAsString() comes back as a fixed message here instead
        // of being thrown.
        try {
            return contentsAsString();
        } catch (IOException ioe) {
        }

        return "TextBuffer: Exception when reading contents";
    }

    /**
     * Copies the shared range into an owned segment with room for needExtra more chars. Clears the
     * shared-array state, so resultStart is -1 afterwards.
     */
    public final void unshare(int needExtra) {
        int sharedLen = resultLength;
        resultLength = 0;
        char[] resultArray1 = resultArray;
        resultArray = null;
        int rstart = resultStart;
        resultStart = -1;

        int needLen = sharedLen + needExtra;

        if (currentSegment == null || needLen > currentSegment.length) {
            currentSegment = (allocator != null) ? allocator.allocCharBuffer(2, needLen)
                : new char[Math.max(needLen, 500)];
        }
        if (sharedLen > 0) {
            System.arraycopy(resultArray1, rstart, currentSegment, 0, sharedLen);
        }
        segmentsLength = 0;
        currentLength = sharedLen;
    }

    /**
     * Assumes the current segment is full, because its whole length is added to segmentsLength. No
     * capacity check is made here.
     */
    public final void expandCurrentSegment() {
        if (segments == null) {
            segments = new ArrayList<>();
        }
        char[] curr = currentSegment;
        hasSegments = true;
        segments.add(curr);
        int currLength = curr.length;
        segmentsLength += currLength;
        if (segmentsLength < 0) {
            reportOverflow(segmentsLength - currLength, currLength);
        }
        currentLength = 0;
        int oldLen = curr.length;
        // Let's grow segments by 50%:
        int newLen = oldLen + (oldLen >> 1);
        int sizeMax = 65536;
        int minSegmentLen = 500;
        if (newLen < minSegmentLen) {
            newLen = minSegmentLen;
        } else if (newLen > sizeMax) { // capped at 64k
            newLen = sizeMax;
        }
        currentSegment = new char[newLen];
    }

    /**
     * Always returns a new array or EMPTY_CHARS, never the internal segment, so callers may modify
     * the result.
     */
    public char[] contentsAsArray() throws IOException {
        if (resultString != null) {
            return resultString.toCharArray();
        }
        // Shared input array in use?
        if (resultStart >= 0) {
            int len = resultLength;
            if (len <= 0) {
                return EMPTY_CHARS;
            }
            checkCapacity(resultLength);
            if (resultStart == 0) {
                return Arrays.copyOf(resultArray, resultLength);
            }
            return Arrays.copyOfRange(resultArray, resultStart, resultStart + resultLength);
        }
        int totalLen = size();
        if (totalLen <= 0) {
            if (totalLen < 0) {
                // overflow
                reportOverflow(segmentsLength, currentLength);
            }
            return EMPTY_CHARS;
        }
        checkCapacity(totalLen);
        char[] result = new char[totalLen];

        // two steps: all full segments first:
        int offset = 0;
        if (segments != null) {
            for (int i = 0, len = segments.size(); i < len; ++i) {
                char[] curr = segments.get(i);
                int currLen = curr.length;
                System.arraycopy(curr, 0, result, offset, currLen);
                offset += currLen;
            }
        }

        // and then current, not full segment
        System.arraycopy(currentSegment, 0, result, offset, currentLength);
        return result;
    }
}
