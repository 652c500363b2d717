/*
 * Mutable parse cursor: a position starting at 0 and an encoding starting at NUMERIC.
 */
package com.fennevio.ia.internal;

final class ParsingState {

    static enum Encoding {
        NUMERIC,     ALPHA,       ISO_IEC_646;
    }

    int     position   = 0;
    Encoding     encoding  = Encoding.NUMERIC;

}
