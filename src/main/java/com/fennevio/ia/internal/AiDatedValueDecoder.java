/*
 * Decodes exactly 84 bits into a GTIN, then a prefixed value element, then an optional date
 * element. The identifier digit and the value both come from one 20-bit number read at bit 48. The
 * 16-bit date at bit 68 is written as two-digit year, month and day.
 */
package com.fennevio.ia.internal;

public final class AiDatedValueDecoder extends GtinValueDecoder {
    private final String prefix;
    private final String suffix;

    /**
     * The first string becomes the identifier prefix and the second becomes the date identifier.
     */
    public AiDatedValueDecoder(InformationBits bits, String str, String str2) {
        super(bits);
        this.suffix = str2;
        this.prefix = str;
    }

    @Override
    protected final void appendIdentifier(StringBuilder sb, int i) {
        sb.append('(');
        sb.append(this.prefix);
        // This splits the 20-bit number, so 312345 gives identifier digit 3 and, through
        // extractValue, value 12345.
        sb.append(i / 100000);
        sb.append(')');
    }

    @Override
    protected final int extractValue(int i) {
        return i % 100000;
    }

    @Override
    public final String decode() throws FieldNotFoundException {
        if (bits().size == 84) {
            StringBuilder sb = new StringBuilder();
            appendGtin(sb, 8);
            appendValue(sb, 48, 20);
            int dateValue = BitUtils.readValue(fieldDecoder().information, 68, 16);
            // 38400 marks an absent date; otherwise it packs year, month and day
            if (dateValue != 38400) {
                sb.append('(');
                sb.append(this.suffix);
                sb.append(')');
                // For example, 5000 gives day 8 and 156 months, which is month 1 of year 13, so
                // the date prints as "130108".
                int day = dateValue % 32;
                int months = dateValue / 32;
                int month = (months % 12) + 1;
                int year = months / 12;
                if (year / 10 == 0) {
                    sb.append('0');
                }
                sb.append(year);
                if (month / 10 == 0) {
                    sb.append('0');
                }
                sb.append(month);
                if (day / 10 == 0) {
                    sb.append('0');
                }
                sb.append(day);
            }
            return sb.toString();
        }
        throw FieldNotFoundException.getInstance();
    }
}
