/*
 * Shared decode for exactly 60-bit fields: a GTIN from bit 5, then a 15-bit value at bit 45.
 * Subclasses override appendIdentifier and extractValue.
 */
package com.fennevio.ia.internal;

abstract class CompactValueDecoder extends GtinValueDecoder {

    CompactValueDecoder(InformationBits bits) {
        super(bits);
    }

    @Override
    public final String decode() throws FieldNotFoundException {
        // exactly 60 bits of information are expected
        if (bits().size == 60) {
            StringBuilder sb = new StringBuilder();
            appendGtin(sb, 5);
            appendValue(sb, 45, 15);
            return sb.toString();
        }
        // Any other size, shorter or longer, is rejected.
        throw FieldNotFoundException.getInstance();
    }
}
