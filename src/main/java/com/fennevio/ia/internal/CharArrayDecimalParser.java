package com.fennevio.ia.internal;

import java.math.BigDecimal;

/**
 * Parses a decimal number from part of a char array; BigDecimal does the parsing and throws
 * NumberFormatException on illegal syntax.
 */
final class CharArrayDecimalParser {
    BigDecimal parse(char[] chars, int offset, int length) {
        return new BigDecimal(chars, offset, length);
    }
}
