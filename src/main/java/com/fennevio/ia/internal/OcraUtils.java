package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OcraUtils {
    // Digit sums of each digit doubled, for the Luhn algorithm
    private static final int[] DOUBLED_DIGIT_SUMS = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    static {
        ClassRegistry.register(OcraUtils.class);
    }

    /**
     * Returns lowercase hex, or null when the algorithm or the CryptoProvider.NAME provider is
     * unavailable.
     */
    private static String digestHex(String algorithm, byte[] data) {
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(algorithm, CryptoProvider.providerName);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            return null;
        }
        return bytesToHex(instance.digest(data));
    }

    /**
     * Uppercase with no leading zeros, so "255" gives "FF". Non-decimal input throws
     * NumberFormatException.
     */
    public static String decimalToHex(String decimal) {
        return new BigInteger(decimal, 10).toString(16).toUpperCase();
    }

    /**
     * A missing algorithm or a bad key propagates, the bad key even though undeclared. Any other
     * failure returns null.
     */
    public static byte[] hmac(String algorithm, byte[] key, byte[] data) throws NoSuchAlgorithmException {
        try {
            try {
                Mac instance = Mac.getInstance(algorithm);
                instance.init(new SecretKeySpec(key, "RAW"));
                return instance.doFinal(data);
            } catch (NoSuchAlgorithmException e) {
                throw e;
            } catch (InvalidKeyException e2) {
                throw e2;
            } catch (Exception e3) {
                e3.getMessage();
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static byte[] hexToBytes(String hex) {
        // The "10" prefix keeps leading zero bytes; it is dropped below
        byte[] byteArray = new BigInteger("10".concat(String.valueOf(hex)), 16).toByteArray();
        // For example, "00ff" becomes 0x1000FF, bytes {0x10, 0x00, 0xFF}, and dropping the first
        // leaves {0x00, 0xFF}. Odd-length input yields a leading half-byte.
        byte[] result = new byte[byteArray.length - 1];
        int i = 0;
        while (i < result.length) {
            int next = i + 1;
            result[i] = byteArray[next];
            i = next;
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            // Pads each byte to two digits, so 0x0A becomes "0a".
            if ((bytes[i] & 255) < 16) {
                sb.append("0");
            }
            sb.append(Long.toString(bytes[i] & 255, 16));
        }
        return sb.toString();
    }

    public static char[] formatHex64Challenge(char[][] parts) {
        String joined = "";
        for (char[] part : parts) {
            joined = joined + String.valueOf(part) + "~";
        }
        // Parts are joined with "~", so {"a","b"} hashes "a~b". An empty array makes substring
        // throw.
        String hex = digestHex("SHA-256", joined.substring(0, joined.length() - 1).getBytes());
        return hex != null ? hex.toCharArray() : null;
    }

    /** Computes the Luhn check digit over the lowest {@code digitCount} digits of {@code number}. */
    public static int checksum(long number, int digitCount) {
        boolean doubleDigit = true;
        int sum = 0;
        while (digitCount > 0) {
            // Digits are taken from the right, and the rightmost is doubled because the check
            // digit goes after it. Negative numbers index the table out of range.
            int digit = (int) (number % 10);
            number /= 10;
            if (doubleDigit) {
                digit = DOUBLED_DIGIT_SUMS[digit];
            }
            sum += digit;
            doubleDigit = !doubleDigit;
            digitCount--;
        }
        int remainder = sum % 10;
        // A sum that is already a multiple of 10 gives 0, not 10. For example, 7992739871 with 10
        // digits gives 3.
        return remainder > 0 ? 10 - remainder : remainder;
    }

    public static char[] formatHex40Challenge(char[][] parts) {
        String joined = "";
        for (char[] part : parts) {
            joined = joined + String.valueOf(part) + "~";
        }
        String hex = digestHex("SHA-1", joined.substring(0, joined.length() - 1).getBytes());
        return hex != null ? hex.toCharArray() : null;
    }

    public static char[] formatAlpha32Challenge(char[][] parts) {
        String str = "";
        for (char[] part : parts) {
            if (part != null) {
                str = str + String.valueOf(part);
            }
        }
        // Null parts are skipped, and a shorter result is padded with '~' up to 32 chars.
        if (str.length() > 32) {
            str = str.substring(0, 32);
        } else if (str.length() < 32) {
            int length = str.length();
            for (int i = 0; i < 32 - length; i++) {
                str = str + "~";
            }
        }
        return str.toCharArray();
    }

    /** The authentication modes of a key, listed with commas, semicolons or spaces between. */
    public static Set<String> parseModes(char[] modes) {
        Set<String> result = new LinkedHashSet<>();
        if (modes != null) {
            for (String mode : String.valueOf(modes).split("[,;\\s]+")) {
                if (!mode.isEmpty()) {
                    result.add(mode);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
