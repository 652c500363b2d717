/*
 * Decodes a GTIN followed by a (393x) element. The x comes from a 2-bit field at bit 48 and the
 * number from a 10-bit field at bit 50; whatever text decodes from bit 60 is appended last.
 */
package com.fennevio.ia.internal;

public final class Ai393xDecoder extends GtinDecoder {
    public Ai393xDecoder(InformationBits bits) {
        super(bits);
    }

    @Override
    public final String decode() throws FieldFormatException, FieldNotFoundException {
        // at least 48 bits of information are required
        if (bits().size >= 48) {
            StringBuilder sb = new StringBuilder();
            appendGtin(sb, 8);
            int suffixDigit = BitUtils.readValue(fieldDecoder().information, 48, 2);
            sb.append("(393");
            sb.append(suffixDigit);
            sb.append(')');
            int number = BitUtils.readValue(fieldDecoder().information, 50, 10);
            // pad to three digits
            if (number / 100 == 0) {
                sb.append('0');
            }
            if (number / 10 == 0) {
                sb.append('0');
            }
            sb.append(number);
            sb.append(fieldDecoder().decodeFrom(60, null).text);
            return sb.toString();
        }
        // Any information shorter than 48 bits ends here with the shared exception instance.
        throw FieldNotFoundException.getInstance();
    }
}
