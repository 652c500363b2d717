/*
 * Parses a whole character sequence as a float through a shared parser whose result holds the
 * float's bit pattern in its low 32 bits, which parseFloat turns back into a float.
 */
package com.fennevio.ia.internal;

public final class DimenRes
{
    private static final FloatBitsParser PARSER;
    
    static {
        new FloatLiteralParser();
        new Dimension();
        PARSER = new FloatBitsParser();
    }
    
    public static float parseFloat(final CharSequence charSequence) {
        return Float.intBitsToFloat((int)DimenRes.PARSER.parse(charSequence, 0, charSequence.length()));
    }
}
