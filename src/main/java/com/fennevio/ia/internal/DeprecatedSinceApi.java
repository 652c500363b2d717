/*
 * Parses a whole character sequence as a double through a shared parser that returns the double's
 * bit pattern as a long, which parseDouble turns back into a double.
 */
package com.fennevio.ia.internal;

public final class DeprecatedSinceApi
{
    private static final DoubleBitsParser PARSER;
    
    static {
        new ContentView();
        new ColorLong();
        PARSER = new DoubleBitsParser();
    }
    
    public static double parseDouble(final CharSequence charSequence) {
        return Double.longBitsToDouble(DeprecatedSinceApi.PARSER.parse(charSequence, 0, charSequence.length()));
    }
}
