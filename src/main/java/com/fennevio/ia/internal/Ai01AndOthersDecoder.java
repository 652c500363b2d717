/*
 * Builds text that starts with "(01)", then a 4-bit value read at bit 4, then digits from bit 8.
 * The field decoder then decodes every remaining field from bit 48 onward.
 */
package com.fennevio.ia.internal;

public final class Ai01AndOthersDecoder extends GtinDecoder {
    public Ai01AndOthersDecoder(InformationBits bits) {
        super(bits);
    }

    @Override
    public final String decode() throws FieldFormatException, FieldNotFoundException {
        StringBuilder sb = new StringBuilder();
        sb.append("(01)");
        // This records where the text after "(01)" begins and passes that position to
        // appendGtinDigits.
        int length = sb.length();
        sb.append(BitUtils.readValue(fieldDecoder().information, 4, 4));
        appendGtinDigits(sb, 8, length);
        return fieldDecoder().decodeAll(sb, 48);
    }
}
