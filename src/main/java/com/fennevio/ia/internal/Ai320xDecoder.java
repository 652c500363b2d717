/*
 * Splits the raw value at 10000, so one field can carry either (3202) or (3203).
 */
package com.fennevio.ia.internal;

public final class Ai320xDecoder extends CompactValueDecoder {
    public Ai320xDecoder(InformationBits bits) {
        super(bits);
    }

    @Override
    protected final int extractValue(int i) {
        // For example, 12345 yields (3203) with 2345, while 9876 stays (3202) with 9876.
        return i < 10000 ? i : i - 10000;
    }

    @Override
    protected final void appendIdentifier(StringBuilder sb, int i) {
        if (i < 10000) {
            sb.append("(3202)");
        } else {
            sb.append("(3203)");
        }
    }
}
