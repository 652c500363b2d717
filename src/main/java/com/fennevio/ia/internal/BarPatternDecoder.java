/*
 * Turns the eight measured bar and space widths of one barcode symbol into a PDF417 symbol
 * pattern. match first samples the widths at module centers to rebuild the bit pattern exactly. If
 * PDF417Common has no codeword for that pattern, it falls back to the nearest entry of the ratio
 * table built once in the static block.
 */
package com.fennevio.ia.internal;

import com.google.zxing.pdf417.PDF417Common;

final class BarPatternDecoder {
    private static final float[][] table;

    static {
        // Width ratios (run length / 17) of the 8 bar and space runs of every known pattern.
        float[][] fArr = new float[PDF417Common.SYMBOL_TABLE.length][8];
        table = fArr;
        for (int i = 0; i < PDF417Common.SYMBOL_TABLE.length; i++) {
            int i2 = PDF417Common.SYMBOL_TABLE[i];
            // i3 holds the bit value of the run being counted. Bits are shifted off from the low
            // end, so runs come out last-first and are stored from index 7 down.
            int i3 = i2 & 1;
            for (int i5 = 0; i5 < 8; i5++) {
                float f = 0.0f;
                while ((i2 & 1) == i3) {
                    f += 1.0f;
                    i2 >>= 1;
                }
                fArr[i][7 - i5] = f / 17.0f;
                i3 = i2 & 1;
            }
        }
    }

    static int match(int[] iArr) {
        int i = 0;
        for (int i2 : iArr) {
            i += i2;
        }
        float f = (float) i;
        // Sample the widths at 17 module centers and count modules per run.
        int[] iArr2 = new int[8];
        int i3 = 0;
        int i2 = 0;
        for (int i4 = 0; i4 < 17; i4++) {
            // Move to the next run once its end lies at or before this module's center; e.g. a
            // total width of 34 gives centers at 1, 3, 5 and so on.
            if (i2 + iArr[i3] <= ((((float) i4) * f) / 17.0f) + (f / 34.0f)) {
                i2 += iArr[i3];
                i3++;
            }
            iArr2[i3] = iArr2[i3] + 1;
        }
        long j = 0;
        for (int i5 = 0; i5 < 8; i5++) {
            for (int i4 = 0; i4 < iArr2[i5]; i4++) {
                int i6;
                // Even runs are bars and give 1 bits; odd runs are spaces and give 0 bits.
                if (i5 % 2 == 0) {
                    i6 = 1;
                } else {
                    i6 = 0;
                }
                j = (j << 1) | ((long) i6);
            }
        }
        i2 = (int) j;
        i3 = PDF417Common.getCodeword(i2);
        if (i3 == -1) {
            i2 = -1;
        }
        if (i2 != -1) {
            // The result is the rebuilt bit pattern, not the codeword from the lookup.
            return i2;
        }
        // No exact match: pick the known pattern closest in width ratios.
        i2 = 0;
        for (int i5 : iArr) {
            i2 += i5;
        }
        i3 = -1;
        float[] fArr = new float[8];
        if (i2 > 1) {
            for (int i4 = 0; i4 < 8; i4++) {
                fArr[i4] = ((float) iArr[i4]) / ((float) i2);
            }
        }
        float f2 = Float.MAX_VALUE;
        int i4 = 0;
        while (true) {
            float[][] fArr2 = table;
            if (i4 >= fArr2.length) {
                return i3;
            }
            f = 0.0f;
            for (int i7 = 0; i7 < 8; i7++) {
                float f3 = fArr2[i4][i7] - fArr[i7];
                f += f3 * f3;
                // Stop summing once this candidate can no longer beat the best distance so far.
                if (f >= f2) {
                    break;
                }
            }
            if (f < f2) {
                i3 = PDF417Common.SYMBOL_TABLE[i4];
                f2 = f;
            }
            i4++;
        }
    }
}
