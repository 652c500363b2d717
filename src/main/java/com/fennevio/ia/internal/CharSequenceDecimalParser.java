package com.fennevio.ia.internal;

import java.math.BigDecimal;

/**
 * Parses a decimal number from part of a character sequence; BigDecimal does the parsing and
 * throws NumberFormatException on illegal syntax.
 */
final class CharSequenceDecimalParser {
    BigDecimal parse(CharSequence chars, int offset, int length) {
        return new BigDecimal(chars.subSequence(offset, offset + length).toString());
    }
}
