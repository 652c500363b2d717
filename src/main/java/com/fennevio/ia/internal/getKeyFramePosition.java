/*
 * Converts between longs and decimal char arrays, and between char arrays and big-endian byte
 * pairs, and uses Utf16TextCodec for hex and Base64 steps. It also decrypts a pattern string for
 * matching. The public conversions go through invoke, whose int arguments choose between splitting
 * chars into bytes and formatting a long. Most methods reassign the shared static counter or
 * offset from the other plus a small constant, modulo 128, and some branch on the parity, so the
 * order of calls across the class changes which branches run. decodeString runs a 16-round cipher
 * over char pairs, and caches the reflectively resolved round and index-advance methods in
 * ReflectionCache.methods.
 */
package com.fennevio.ia.internal;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class getKeyFramePosition {
    /**
     * decodeName reads this table one byte at a time and subtracts each byte from a running value.
     */
    private static final byte[] encodedData = {};
    private static final int mask = 255;
    /**
     * slotA and slotB are stepped only inside decodeString.
     */
    private static int slotA = 0;
    private static int slotB = 1;
    /**
     * offset starts at 1 and each update adds a positive constant before taking % 128, so counter
     * and offset stay within 0..127.
     */
    private static int counter = 0;
    private static int offset = 1;
    /**
     * keyA and keyC are XORed with a 64-bit constant and cut to a char before each round uses
     * them, while keyB and keyD go to the round function unchanged.
     */
    private static char keyA = (char) 33555;
    private static char keyB = (char) 48748;
    private static char keyC = (char) 41623;
    private static char keyD = (char) 15473;

    /**
     * args[0] is a char[] on the conversion branch and a Number on the formatting branch. Callers
     * that pass 2029638406/-2029638406 cast the result to byte[], and callers that pass
     * 1454091045/-1454091044 cast it to char[].
     */
    public static Object invoke(Object[] args, int a, int b, int c) {
        int notC = ~c;
        int notB = ~b;
        Object result;
        // the argument triple selects between char-to-byte conversion and long formatting
        if (a * 165 + b * -163 + (~(notC | b) | a) * -328 + (a | c) * 164
                + (~(a | notC | b) | (~(c | notB) | ~(~a | notB))) * 164 != 1) {
            int i = 0;
            char[] chars = (char[]) args[0];
            // Each char becomes two bytes, so the output is twice as long as the input.
            byte[] out = new byte[chars.length << 1];
            result = out;
            while (i < chars.length) {
                int current = offset;
                int step = current + 105;
                counter = step % 128;
                int parity = step % 2;
                int pos = i << 1;
                char ch = chars[i];
                // The high byte comes first, so char 0x1234 gives out[pos]=0x12 and
                // out[pos+1]=0x34.
                out[pos] = (byte) ((0xff00 & ch) >> 8);
                out[pos + 1] = (byte) ch;
                i++;
                int step2 = current + 103;
                counter = step2 % 128;
                if (step2 % 2 != 0) {
                }
            }
        } else {
            // When the expression equals 1, args[0] is formatted as a decimal long.
            result = dispatch(args);
        }
        return result;
    }

    // Decrypts pairs of chars in 16 rounds; the round function and the index step are resolved reflectively
    private static void decodeString(int length, char[] encoded, Object[] out) {
        // encoded must have even length because each pass reads index i and i+1. Only the first
        // length decrypted chars go into out[0].
        try {
            // state.Api34Impl is the pair index. The loop itself never increments it and relies on
            // the reflective call at key -958946254, which receives state, to move it forward.
            WithHint state = new WithHint();
            char[] clearText = new char[encoded.length];
            state.Api34Impl = 0;
            char[] rawtypes = new char[2];
            int step = slotB + 125;
            slotA = step % 128;
            if (step % 2 != 0) {
            }
            while (state.Api34Impl < encoded.length) {
                rawtypes[0] = encoded[state.Api34Impl];
                rawtypes[1] = encoded[state.Api34Impl + 1];
                // n starts at 58224 and drops by 40503 after each round, and it feeds both
                // half-round inputs.
                int n = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    int step1 = slotB + 43;
                    slotA = step1 % 128;
                    int parity = step1 % 2;
                    char high = rawtypes[1];
                    char low = rawtypes[0];
                    // Java gives + higher precedence than ^, so this is (low + n) ^ ((low << 4) +
                    // key).
                    int mixed = low + n ^ (low << 4) + (char) (int) (keyC ^ 0xabb3b24ca7dfddffL);
                    int shifted = low >>> 5;
                    char roundKey = keyD;
                    char newHigh;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = (int) roundKey;
                        callArgs[2] = shifted;
                        callArgs[1] = mixed;
                        callArgs[0] = (int) high;
                        // On a cache miss the owner class and method name are resolved and stored
                        // under the same int key, so later rounds skip the reflective lookup.
                        Object method = ReflectionCache.methods.get(-264756243);
                        if (method == null) {
                            int classIndex = TextUtils.getOffsetBefore("", 0) + 45;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class<?> owner = (Class<?>) ReflectionCache.resolveClass(classIndex,
                                    2435 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (26168 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, second, name);
                            method = owner.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-264756243, method);
                        }
                        // The round function returns a boxed Character, which becomes the new high
                        // half.
                        newHigh = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        // Unwrapping the cause lets the invoked method's own exception propagate
                        // instead of the reflective wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The low half updates from the new high half, so each round changes both
                    // halves in turn.
                    rawtypes[1] = newHigh;
                    char low2 = rawtypes[0];
                    int mixed2 = newHigh + n ^ (newHigh << 4) + (char) (int) (keyA ^ 0xabb3b24ca7dfddffL);
                    int shifted2 = newHigh >>> 5;
                    char roundKey2 = keyB;
                    char newLow;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = (int) roundKey2;
                        callArgs[2] = shifted2;
                        callArgs[1] = mixed2;
                        callArgs[0] = (int) low2;
                        Object method = ReflectionCache.methods.get(-264756243);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class<?> owner = (Class<?>) ReflectionCache.resolveClass(45 - (degrees
                                            > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    2434 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (char) (KeyEvent.getDeadChar(0, 0) + 26168));
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, second, name);
                            method = owner.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-264756243, method);
                        }
                        newLow = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    rawtypes[0] = newLow;
                    n -= 40503;
                }
                // Once all 16 rounds finish, the decrypted pair goes to the same positions in
                // clearText.
                clearText[state.Api34Impl] = rawtypes[0];
                clearText[state.Api34Impl + 1] = rawtypes[1];
                try {
                    Object[] callArgs = {state, state};
                    Object method = ReflectionCache.methods.get(-958946254);
                    if (method == null) {
                        int classIndex = TextUtils.lastIndexOf("", '0', 0) + 35;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class<?> owner = (Class<?>) ReflectionCache.resolveClass(classIndex,
                                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2347,
                                (char) (17662 - (android.os.Process.myTid() >> 22)));
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second + 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methods.put(-958946254, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Any throwable, checked or not, leaves through rethrow without being wrapped.
            out[0] = new String(clearText, 0, length);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Object dispatch(Object[] args) {
        // Unboxing through Number lets both Integer and Long arguments reach formatLong.
        long l = ((Number) args[0]).longValue();
        int step = offset + 81;
        counter = step % 128;
        if (step % 2 != 0) {
            formatLong(l);
            throw null;
        }
        char[] result = formatLong(l);
        int step2 = counter + 5;
        offset = step2 % 128;
        int parity = step2 % 2;
        return result;
    }

    /**
     * A leading '-' sets multiplier and skips the sign, and a leading '+' is skipped as well. Each
     * digit at position pos is weighted 10^(length-pos-1). For "-42": 4*10^1 + 2*10^0 = 42, and
     * the result is negated to -42. An empty array fails on charArray[0], and a non-digit before
     * the end throws NumberFormatException.
     */
    private static long parseDigits(char[] charArray) {
        int numChars = charArray.length;
        int multiplier = 0;
        char first = charArray[0];
        if (first == '-') {
            multiplier = 1;
        }
        long res = 0L;
        int pos;
        if (first == '+') {
            int step = counter + 35;
            offset = step % 128;
            int parity = step % 2;
            pos = multiplier + 1;
        } else {
            pos = multiplier;
        }
        int next;
        for (; Character.isDigit(charArray[pos]); pos = next) {
            next = pos + 1;
            res = (long) (res + Character.getNumericValue(charArray[pos]) * Math.pow(10.0, numChars - next));
            if (next >= numChars) {
                int step = offset + 71;
                counter = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return multiplier != 0 ? -res : res;
            }
        }
        throw new NumberFormatException();
    }

    /**
     * This is the public entry point for parsing; the digit and sign work happens in parseDigits.
     */
    public static long parseLong(char[] charArray) {
        int step = offset + 41;
        counter = step % 128;
        long res;
        if (step % 2 != 0) {
            res = parseDigits(charArray);
            int unused = 79 / 0;
        } else {
            res = parseDigits(charArray);
        }
        int step2 = offset + 111;
        counter = step2 % 128;
        int parity = step2 % 2;
        return res;
    }

    public static byte[] decodeBytes(char[] bytes) {
        // Splits chars into big-endian bytes through invoke's conversion branch.
        return (byte[]) invoke(new Object[]{bytes}, 2029638406, -2029638406, (int) System.currentTimeMillis());
    }

    /**
     * Splits chars into bytes, then hex-decodes them; getKeyFramePositions uses this for
     * parameters tagged hexBinary.
     */
    public static byte[] decodeBytesWithCodec(char[] bytes) {
        int step = counter + 5;
        offset = step % 128;
        int parity = step % 2;
        byte[] raw = (byte[]) invoke(new Object[]{bytes}, 2029638406, -2029638406, (int) System.currentTimeMillis());
        byte[] out = Utf16TextCodec.getInstance().decodeHex(raw);
        int step2 = counter + 3;
        offset = step2 % 128;
        int parity2 = step2 % 2;
        return out;
    }

    /**
     * Splits chars into bytes, then Base64-decodes them; getKeyFramePositions uses this for
     * parameters tagged base64Binary.
     */
    public static byte[] decodeBytesRaw(char[] bytes) {
        int step = counter + 13;
        offset = step % 128;
        int parity = step % 2;
        Object[] args = {bytes};
        long now = System.currentTimeMillis();
        if (parity == 0) {
            byte[] out = (byte[]) invoke(args, 2029638406, -2029638406, (int) now);
            Utf16TextCodec.getInstance().decodeBase64(out);
            throw null;
        }
        byte[] out = (byte[]) invoke(args, 2029638406, -2029638406, (int) now);
        return Utf16TextCodec.getInstance().decodeBase64(out);
    }

    /**
     * Writes l as decimal chars. A negative value is negated and index 0 is reserved for the sign.
     */
    private static char[] formatLong(long l) {
        int current = offset;
        int step = current + 97;
        counter = step % 128;
        int parity = step % 2;
        int i;
        if (l < 0L) {
            current += 35;
            counter = current % 128;
            int parity2 = current % 2;
            l = -l;
            i = 1;
        } else {
            i = 0;
        }
        long j2 = l;
        int index = i;
        // first count the digits, then fill them in from the end
        while (true) {
            int size = index + 1;
            j2 /= 10L;
            if (j2 == 0L) {
                char[] buf = new char[size];
                if (i != 0) {
                    int current1 = offset;
                    int step1 = current1 + 85;
                    counter = step1 % 128;
                    if (step1 % 2 != 0) {
                        buf[1] = '\f';
                    } else {
                        buf[0] = '-';
                    }
                    current1 += 109;
                    counter = current1 % 128;
                    int parity3 = current1 % 2;
                }
                while (true) {
                    buf[index] = Character.forDigit((int) (l % 10L), 10);
                    l /= 10L;
                    if (l == 0L) {
                        return buf;
                    }
                    index--;
                }
            }
            index = size;
        }
    }

    /**
     * Formats a long as decimal chars through invoke's formatting branch.
     */
    public static char[] toCharsFromLong(long l) {
        return (char[]) invoke(new Object[]{Long.valueOf(l)}, 1454091045, -1454091044, (int) System.currentTimeMillis());
    }

    /**
     * Decrypts a pattern with decodeString and tests it against the whole of encodedStr using
     * String.matches.
     */
    public static boolean matchesEncoded(String encodedStr) {
        int step = offset + 27;
        counter = step % 128;
        int parity = step % 2;
        int length = 13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char[] rawtypes = {};
        Object[] objArr = new Object[1];
        decodeString(length, rawtypes, objArr);
        boolean matches = encodedStr.matches(((String) objArr[0]).intern());
        int step2 = offset + 31;
        counter = step2 % 128;
        int parity2 = step2 % 2;
        return matches;
    }

    /**
     * Returns true for null, for a String that is blank after trim, and for an array of length
     * zero. Any other object goes to Array.getLength, which throws IllegalArgumentException for
     * non-arrays.
     */
    public static boolean isEmptyValue(Object v) {
        boolean result = true;
        if (v == null) {
            return true;
        }
        if (v instanceof String) {
            return ((String) v).trim().length() != 0 ? false : result;
        }
        if (Array.getLength(v) != 0) {
            int step = counter + 117;
            offset = step % 128;
            int parity = step % 2;
            result = false;
        }
        int step = counter + 43;
        offset = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Rebuilds chars from big-endian byte pairs, the reverse of invoke's conversion branch.
     */
    public static char[] bytesToChars(byte[] bytes) {
        int step = counter + 5;
        offset = step % 128;
        int numChars;
        char[] out;
        int iterRole;
        if (step % 2 == 0) {
            numChars = bytes.length;
            out = new char[numChars];
            iterRole = 1;
        } else {
            numChars = bytes.length >> 1;
            out = new char[numChars];
            iterRole = 0;
        }
        for (; iterRole < numChars; iterRole++) {
            int step1 = offset + 123;
            counter = step1 % 128;
            int parity = step1 % 2;
            int pos = iterRole << 1;
            // Masking with 0xff stops sign extension, so bytes 0x12,0x34 give 0x1234 and a byte of
            // -1 adds 0xFF rather than 0xFFFF.
            out[iterRole] = (char) (((bytes[pos] & 0xff) << 8) + (bytes[pos + 1] & 0xff));
        }
        int step2 = counter + 39;
        offset = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return out;
    }

    /**
     * Base64-encodes the bytes through the codec, then packs the result into chars.
     * getKeyFramePositions stores byte[] parameters this way.
     */
    public static char[] decodeChars(byte[] bytes) {
        int step = counter + 95;
        offset = step % 128;
        int parity = step % 2;
        char[] res = bytesToChars(Utf16TextCodec.getInstance().encodeBase64(bytes));
        int step2 = offset + 69;
        counter = step2 % 128;
        int parity2 = step2 % 2;
        return res;
    }

    /**
     * The output holds 1 - 3*nameSize bytes. The first byte comes from numChars, and each later
     * byte subtracts the next table entry starting at nameRole+5. String(byte[], int) places each
     * byte in the low half of a char whose high byte is 0.
     */
    private static void decodeName(int nameRole, short nameSize, short numChars, Object[] out) {
        byte[] bs = encodedData;
        int iterRole = nameRole + 4;
        int nameSize2 = 1 - nameSize * 3;
        int numChars2 = 103 - numChars;
        byte[] buf = new byte[nameSize2];
        int iterRole2;
        if (bs == null) {
            numChars2 = iterRole + -nameSize2;
            iterRole2 = 0;
        } else {
            iterRole2 = 0;
        }
        while (true) {
            int iterRole3 = iterRole2 + 1;
            buf[iterRole2] = (byte) numChars2;
            if (iterRole3 == nameSize2) {
                out[0] = new String(buf, 0);
                return;
            }
            iterRole++;
            numChars2 += -bs[iterRole];
            iterRole2 = iterRole3;
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable escape without being declared. Returning
     * RuntimeException lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
