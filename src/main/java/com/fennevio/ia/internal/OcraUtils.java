package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Conversions and MACs shared by the OTP generators (HOTP, TOTP, OCRA).
 */
public final class OcraUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    /** Luhn doubling of the digits 0 to 9. */
    private static final int[] DOUBLE_DIGITS = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    private OcraUtils() {
    }

    public static byte[] hmac(String algorithm, byte[] key, byte[] data) throws NoSuchAlgorithmException {
        Mac mac = Mac.getInstance(algorithm);
        try {
            mac.init(new SecretKeySpec(key, "RAW"));
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
        return mac.doFinal(data);
    }

    public static byte[] hexToBytes(String hex) {
        // The leading 1 keeps leading zero bytes, and is dropped again below.
        byte[] withSign = new BigInteger("10" + hex, 16).toByteArray();
        byte[] out = new byte[withSign.length - 1];
        System.arraycopy(withSign, 1, out, 0, out.length);
        return out;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }

    public static String decimalToHex(String decimal) {
        return new BigInteger(decimal, 10).toString(16).toUpperCase();
    }

    /** SHA-1 of the joined parts: 40 hex digits. */
    public static char[] formatHex40Challenge(char[][] parts) {
        return bytesToHex(digest("SHA-1", parts)).toCharArray();
    }

    /** SHA-256 of the joined parts: 64 hex digits. */
    public static char[] formatHex64Challenge(char[][] parts) {
        return bytesToHex(digest("SHA-256", parts)).toCharArray();
    }

    /** MD5 of the joined parts: 32 hex digits, all of them alphanumeric. */
    public static char[] formatAlpha32Challenge(char[][] parts) {
        return bytesToHex(digest("MD5", parts)).toCharArray();
    }

    private static byte[] digest(String algorithm, char[][] parts) {
        StringBuilder sb = new StringBuilder();
        for (char[] part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        try {
            return MessageDigest.getInstance(algorithm).digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Luhn check digit of a code of the given number of digits (RFC 4226 appendix). */
    public static int checksum(long num, int digits) {
        boolean doubleDigit = true;
        int total = 0;
        while (0 < digits--) {
            int digit = (int) (num % 10);
            num /= 10;
            if (doubleDigit) {
                digit = DOUBLE_DIGITS[digit];
            }
            total += digit;
            doubleDigit = !doubleDigit;
        }
        int result = total % 10;
        if (result > 0) {
            result = 10 - result;
        }
        return result;
    }

    /** The authentication modes of a key, listed with commas, semicolons or spaces between. */
    public static Set<String> parseModes(char[] modes) {
        Set<String> result = new LinkedHashSet<>();
        if (modes != null) {
            for (String mode : new String(modes).split("[,;\\s]+")) {
                if (!mode.isEmpty()) {
                    result.add(mode);
                }
            }
        }
        return result;
    }
}
