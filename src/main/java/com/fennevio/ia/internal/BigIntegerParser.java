/*
 * Parses a whole character sequence into a BigInteger through one shared
 * CharSequenceBigIntegerParser, created once when the class loads.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;

public final class BigIntegerParser {

    private static final CharSequenceBigIntegerParser parser;
    static {
        new CharArrayBigIntegerParser();
        new ByteArrayBigIntegerParser();
        parser = new CharSequenceBigIntegerParser();
    }

    public static BigInteger parse(CharSequence value) {
        // The sequence's full length is passed as the end bound, so the entire input is parsed; a
        // null value fails at length().
        return parser.parse(value, value.length());
    }

}
