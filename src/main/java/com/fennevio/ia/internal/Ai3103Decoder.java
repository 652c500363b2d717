/*
 * Supplies CompactValueDecoder with a fixed "(3103)" identifier and leaves the raw value
 * unchanged.
 */
package com.fennevio.ia.internal;

public final class Ai3103Decoder extends CompactValueDecoder {
    public Ai3103Decoder(InformationBits bits) {
        super(bits);
    }

    @Override
    protected final int extractValue(int i) {
        return i;
    }

    @Override
    protected final void appendIdentifier(StringBuilder sb, int i) {
        sb.append("(3103)");
    }
}
