package com.fennevio.ia.internal;

import java.math.BigInteger;

final class CharSequenceBigIntegerParser extends AbstractNumberParser {
     public final BigInteger parse(CharSequence seq, int type) {
        boolean stop;
        long end_0;
        try {
            if ((seq.length() - type | type) < 0) {
                throw new IllegalArgumentException("offset < 0 or length > str.length");
            }
            char first = seq.charAt(0);
            int negative = 0;
            int start = 0;
            if (first == '-') {
                negative = 1;
            }
            if (negative != 0 || first == '+') {
                if (1 >= type || seq.charAt(1) == '\u0000') {
                    throw new NumberFormatException("illegal syntax");
                }
                start = 1;
            }
            int numDigits = type - start;
            // More than 18 digits may not fit into a long.
            if (numDigits > 18) {
                int i = start;
                while (i < type && seq.charAt(i) == '0') {
                    i++;
                }
                if (type - i > 646456993) {
                    throw new NumberFormatException("value exceeds limits");
                }
                BigInteger bi = InternalSupport.parseDigits(seq, i, type, PowerOfTenMath.createPowerMap(i, type), 400);
                if (negative != 0) {
                   return bi.negate();
                }
                return bi;
            }
            // The leading (numDigits % 8) digits are read first, then the rest in blocks of eight.
            int pos = (numDigits & 7) + start;

            long j = FocusStrategy.parseDigits(seq, start, pos);
            boolean stop2 = j >= 0;
            stop = stop2;
            while (pos < type) {
                int num = FocusStrategy.parseEightDigits(seq, pos);
                stop = stop && num >= 0;
                j = (100000000 * j) + ((long) num);
                pos += 8;
            }
            if (stop) {
                if (negative != 0) {
                    end_0 = -j;
                 } else {
                    end_0 = j;
                 }
                return BigInteger.valueOf(end_0);
            }
            throw new NumberFormatException("illegal syntax");
        } catch (ArithmeticException ae) {
            NumberFormatException nfe = new NumberFormatException("value exceeds limits");
            nfe.initCause(ae);
            throw nfe;
        }
    }
}
