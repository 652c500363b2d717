package com.fennevio.ia.internal;

/**
 * Character classes of the number parsers: CHAR_TO_HEX gives each ASCII character's hex digit
 * value, -4 for the decimal point and -1 for any other character.
 */
final class ParserTables {
    static final byte[] CHAR_TO_HEX = new byte[128];

    static {
        java.util.Arrays.fill(CHAR_TO_HEX, (byte) -1);
        for (char c = '0'; c <= '9'; c++) {
            CHAR_TO_HEX[c] = (byte) (c - '0');
        }
        for (char c = 'a'; c <= 'f'; c++) {
            CHAR_TO_HEX[c] = (byte) (c - 'a' + 10);
            CHAR_TO_HEX[c - 32] = (byte) (c - 'a' + 10);
        }
        CHAR_TO_HEX['.'] = -4;
    }

    private ParserTables() {
    }
}
