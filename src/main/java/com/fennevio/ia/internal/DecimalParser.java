/*
 * Parses decimal text into BigDecimal using parsers that are built once when the class loads and
 * shared by all calls. One parser handles char arrays and the other handles character sequences.
 */
package com.fennevio.ia.internal;

import java.math.BigDecimal;

public final class DecimalParser {
    private static final CharArrayDecimalParser charArrayParser;
    private static final CharSequenceDecimalParser charSequenceParser;

    static {
        new ByteArrayDecimalParser();
        charArrayParser = new CharArrayDecimalParser();
        charSequenceParser = new CharSequenceDecimalParser();
    }

    
    /**
     * Parses the whole sequence, from index 0 up to its length.
     */
    public static BigDecimal parse(CharSequence chars) {
        int len = chars.length();
        return charSequenceParser.parse(chars, 0, len);
    }
    
    
    public static BigDecimal parse(char[] chars, int off, int len) {
        return charArrayParser.parse(chars, off, len);
    }
}
