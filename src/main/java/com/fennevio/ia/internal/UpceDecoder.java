/*
 * Decodes UPC-E barcodes from a row of bars, building on the shared UPC/EAN decoder. decodeMiddle
 * reads six digits and records which of them used the alternate parity. It then turns that parity
 * pattern into a leading number system and a trailing check digit. decodeEnd matches the closing
 * guard, and checkChecksum expands the result to twelve-digit UPC-A form before running the
 * inherited checksum test. The counters array is reused on every call, so concurrent decodes on
 * one instance would share it.
 */
package com.fennevio.ia.internal;

public final class UpceDecoder extends UpcEanDecoder {
    private final int[] counters;
    private static final int[] guardWidths = {1, 1, 1, 1, 1, 1};

    // Parity patterns of the six digits for number systems 0 and 1, indexed by check digit.
    private static int[][] numberPatterns = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

    public UpceDecoder() {
        this.counters = new int[4];
    }

    @Override
    protected final int[] decodeEnd(BitRow row, int endStart) throws BarcodeNotFoundException {
        // The end guard is six runs, each one module wide.
        return UpceDecoder.findGuardPattern(row, endStart, true, UpceDecoder.guardWidths);
    }

    // Expands the UPC-E digits to UPC-A before the checksum test.
    @Override
    protected final boolean checkChecksum(String code) throws BarcodeFormatException {
        char[] chars = new char[6];
        code.getChars(1, 7, chars, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(code.charAt(0));
        // The last of the six digits chooses the expansion. For example, "01234565" gives chars
        // "123456", which takes the default branch and builds "0"+"12345"+"0000"+"6"; appending
        // the check digit then gives "012345000065".
        switch (chars[5]) {
            case '0':
            case '1':
            case '2':
                sb.append(chars, 0, 2);
                sb.append(chars[5]);
                sb.append("0000");
                sb.append(chars, 2, 3);
                break;
            case '3':
                sb.append(chars, 0, 3);
                sb.append("00000");
                sb.append(chars, 3, 2);
                break;
            case '4':
                sb.append(chars, 0, 4);
                sb.append("00000");
                sb.append(chars[4]);
                break;
            default:
                sb.append(chars, 0, 5);
                sb.append("0000");
                sb.append(chars[5]);
                break;
        }
        if (code.length() >= 8) {
            sb.append(code.charAt(7));
        }
        return super.checkChecksum(sb.toString());
    }

    @Override
    final BarcodeType getBarcodeType() {
        return BarcodeType.UPC_E;
    }

    @Override
    protected final int decodeMiddle(BitRow row, int[] startRange, StringBuilder result)
            throws BarcodeNotFoundException {
        int offset;
        int[] array = this.counters;
        array[0] = 0;
        array[1] = 0;
        array[2] = 0;
        array[3] = 0;
        int end = row.size;
        offset = startRange[1];
        int parityPattern = 0;
        for (int digit = 0; digit < 6 && offset < end; digit++) {
            int bestMatch = decodeDigit(row, array, offset, digitPatterns);
            // Matches of 10 and above set the parity bit below, so % 10 recovers the digit value
            // and adding 48 turns it into its ASCII character.
            result.append((char) (bestMatch % 10 + 48));
            for (int counter : array) {
                offset += counter;
            }
            if (bestMatch >= 10) {
                // Digit 0 sets bit 5 and digit 5 sets bit 0. If only the first three digits match
                // at 10 or above, the pattern is 32+16+8 = 56, which the table maps to number
                // system 0 and check digit 0.
                parityPattern |= 1 << (5 - digit);
            }
        }
        int numberSystem = 0;
        while (numberSystem <= 1) {
            int checkDigit = 0;
            while (checkDigit < 10) {
                if (parityPattern == UpceDecoder.numberPatterns[numberSystem][checkDigit]) {
                    result.insert(0, (char) (numberSystem + 48));
                    result.append((char) (checkDigit + 48));
                    return offset;
                }
                checkDigit++;
            }
            numberSystem++;
        }
        // A parity pattern found in neither table row means the row is rejected.
        throw BarcodeNotFoundException.getInstance();
    }
}
