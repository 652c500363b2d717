/*
 * Decodes one row of a Codabar barcode from a ZXing BitArray. decodeRow first turns the row into
 * alternating space and bar run lengths with addCount. It then tries each bar position with
 * matchCode until it finds a start guard with enough quiet space before it, and reads
 * eight-element characters up to a closing guard. Every element is checked against narrow and wide
 * width bounds drawn from the whole symbol before a Result is built. The fields widths, count and
 * progress are shared between calls: widths and count are reset at the start of each decodeRow,
 * and progress is reset at each start guard.
 */
package com.fennevio.ia.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

public final class CodabarReader extends OneDReader {
    /**
     * Position i here is the character whose pattern is codes[i]; matchCode returns such a
     * position, and progress holds positions until they are turned back into characters at the
     * end.
     */
    private static char[] alphabet = "0123456789-$:/.+ABCD".toCharArray();
    // bar/space pattern of each alphabet character, one bit per element (set = wide)
    private static int[] codes = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    /**
     * Start and stop characters: a decoded symbol must both begin and end with one of these.
     */
    private static final char[] guards = {'A', 'B', 'C', 'D'};
    /**
     * Holds alphabet positions stored as chars while decoding; they are replaced by the real
     * characters only after every width check passes.
     */
    private final StringBuilder progress = new StringBuilder(20);
    /**
     * Run lengths beginning at the first white pixel, so even indices are spaces and odd indices
     * are bars; addCount grows the array when it fills.
     */
    private int[] widths = new int[80];
    /**
     * Number of valid entries in widths.
     */
    private int count = 0;

    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException {
        Arrays.fill(this.widths, 0);
        this.count = 0;
        // Runs are counted from the first white pixel; a row with none cannot hold a symbol.
        int iStartPattern = row.getNextUnset(0);
        int i = row.getSize();
        if (iStartPattern >= i) {
            throw NotFoundException.getNotFoundInstance();
        }
        // run-length encode the row into alternating element widths
        int i2 = 1;
        int i3 = 0;
        for (int i4 = iStartPattern; i4 < i; i4++) {
            // i2 is the colour that ends the current run: a pixel of that colour stores the run,
            // starts a new one at 1 and flips i2.
            if ((row.get(i4) ? 1 : 0) != i2) {
                i3++;
            } else {
                addCount(i3);
                i3 = 1;
                i2 ^= 1;
            }
        }
        // Stores the last run, which reaches the end of the row.
        addCount(i3);
        // Only odd indices (bars) are tried, since every character starts with a bar.
        for (int i5 = 1; i5 < this.count; i5 += 2) {
            int iMatchCode = matchCode(i5);
            if (iMatchCode != -1) {
                char[] cArr = guards;
                char c = alphabet[iMatchCode];
                if (cArr != null) {
                    for (char c2 : cArr) {
                        if (c2 == c) {
                            int sum = 0;
                            // sum is the total width of the seven elements of the candidate start
                            // character.
                            for (int i6 = i5; i6 < i5 + 7; i6++) {
                                sum += this.widths[i6];
                            }
                            // the space before the start guard must be at least half a character wide
                            if (i5 == 1 || this.widths[i5 - 1] >= sum / 2) {
                                this.progress.setLength(0);
                                int i7 = i5;
                                int i8;
                                findEnd:
                                while (true) {
                                    int iMatchCode2 = matchCode(i7);
                                    if (iMatchCode2 == -1) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }
                                    this.progress.append((char) iMatchCode2);
                                    i8 = i7 + 8;
                                    if (this.progress.length() > 1) {
                                        char[] cArr2 = guards;
                                        char c3 = alphabet[iMatchCode2];
                                        if (cArr2 != null) {
                                            for (char c4 : cArr2) {
                                                if (c4 == c3) {
                                                    break findEnd;
                                                }
                                            }
                                        }
                                    }
                                    if (i8 >= this.count) {
                                        break;
                                    }
                                    i7 = i8;
                                }
                                // i7 now indexes the space just after the last character read.
                                i7 += 7;
                                int i9 = this.widths[i7];
                                int sum2 = 0;
                                for (int i10 = -8; i10 < -1; i10++) {
                                    sum2 += this.widths[i8 + i10];
                                }
                                // Unless the runs ended right after the last character, the space
                                // after it must be at least half that character's width, e.g. a
                                // 40-pixel character needs a space of 20 or more.
                                if (i8 < this.count && i9 < sum2 / 2) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                // total width and element count per category (narrow/wide bar/space)
                                int[] iArr = {0, 0, 0, 0};
                                int[] iArr2 = {0, 0, 0, 0};
                                int length = this.progress.length() - 1;
                                int i11 = i5;
                                int i12 = 0;
                                while (true) {
                                    // Elements are walked from last to first while the pattern is
                                    // shifted right, so bit 0 belongs to element 6, matching the
                                    // order matchCode builds.
                                    int i13 = codes[this.progress.charAt(i12)];
                                    for (int i14 = 6; i14 >= 0; i14--) {
                                        // Category: bit 0 is 1 for spaces (odd offsets from a
                                        // bar), bit 1 is 1 for wide, giving 0 narrow bar, 1 narrow
                                        // space, 2 wide bar, 3 wide space.
                                        int i15 = ((i14 & 1) + ((i13 & 1) << 1));
                                        iArr[i15] = iArr[i15] + this.widths[i11 + i14];
                                        iArr2[i15] = iArr2[i15] + 1;
                                        i13 >>= 1;
                                    }
                                    if (i12 >= length) {
                                        break;
                                    }
                                    i11 += 8;
                                    i12++;
                                }
                                // upper and lower width bounds per category
                                float[] fArr = new float[4];
                                float[] fArr2 = new float[4];
                                // For bars and for spaces, narrow allows 0 up to the midpoint of
                                // the narrow and wide averages, and wide allows that midpoint up
                                // to twice the wide average plus 1.5 over the wide count. E.g.
                                // narrow bars totalling 12 over 6 and wide bars totalling 15 over
                                // 3 give narrow 0 to 3.5 and wide 3.5 to 10.5.
                                for (int i16 = 0; i16 < 2; i16++) {
                                    fArr2[i16] = 0.0f;
                                    int i17 = i16 + 2;
                                    float f = ((float) iArr[i16]) / iArr2[i16];
                                    float f1 = iArr[i17];
                                    float f2 = iArr2[i17];
                                    fArr[i16] = fArr2[i17] = (f + f1 / f2) / 2.0f;
                                    fArr[i17] = (f1 * 2.0f + 1.5f) / f2;
                                }
                                int i18 = i5;
                                int i19 = 0;
                                while (true) {
                                    int i20 = codes[this.progress.charAt(i19)];
                                    // A second pass checks every element of every character
                                    // against the bounds of its category; one outlier rejects the
                                    // row.
                                    for (int i21 = 6; i21 >= 0; i21--) {
                                        int i22 = ((i21 & 1) + ((i20 & 1) << 1));
                                        float f2 = this.widths[i18 + i21];
                                        if (f2 < fArr2[i22] || f2 > fArr[i22]) {
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        i20 >>= 1;
                                    }
                                    if (i19 >= length) {
                                        // All checks passed, so positions are now mapped to the
                                        // characters they stand for.
                                        for (int i23 = 0; i23 < this.progress.length(); i23++) {
                                            StringBuilder sb = this.progress;
                                            sb.setCharAt(i23, alphabet[sb.charAt(i23)]);
                                        }
                                        char cCharAt = this.progress.charAt(0);
                                        char[] cArr3 = guards;
                                        if (cArr3 != null) {
                                            for (char c5 : cArr3) {
                                                if (c5 == cCharAt) {
                                                    StringBuilder sb2 = this.progress;
                                                    char cCharAt2 = sb2.charAt(sb2.length() - 1);
                                                    if (cArr3 != null) {
                                                        for (char c6 : cArr3) {
                                                            if (c6 == cCharAt2) {
                                                                // At least four characters are needed, so two guards
                                                                // must enclose two or more data characters.
                                                                if (this.progress.length() <= 3) {
                                                                    throw NotFoundException.getNotFoundInstance();
                                                                }
                                                                // Only the presence of the hint key matters; without
                                                                // it the guard characters are removed from the text.
                                                                if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                                                                    StringBuilder sb3 = this.progress;
                                                                    sb3.deleteCharAt(sb3.length() - 1);
                                                                    this.progress.deleteCharAt(0);
                                                                }
                                                                int i24 = 0;
                                                                // The start offset is summed from widths, so it is
                                                                // measured from the first white pixel where the runs
                                                                // begin.
                                                                for (int i25 = 0; i25 < i5; i25++) {
                                                                    i24 += this.widths[i25];
                                                                }
                                                                float f3 = i24;
                                                                // Adding runs up to i7 gives the right edge of the
                                                                // stop character's last bar.
                                                                while (i5 < i7) {
                                                                    i24 += this.widths[i5];
                                                                    i5++;
                                                                }
                                                                return new Result(this.progress.toString(), null, new ResultPoint[]{new ResultPoint(f3, rowNumber), new ResultPoint(i24, rowNumber)}, BarcodeFormat.CODABAR);
                                                            }
                                                        }
                                                    }
                                                    throw NotFoundException.getNotFoundInstance();
                                                }
                                            }
                                        }
                                        throw NotFoundException.getNotFoundInstance();
                                    }
                                    i18 += 8;
                                    i19++;
                                }
                            }
                        }
                    }
                }
            }
        }
        // No start guard led to a complete, valid symbol.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Appends one run length. When the array becomes full it doubles, e.g. the 80th append sets
     * count to 80 and grows widths to 160, so the next append always has room.
     */
    private void addCount(int i) {
        int[] iArr = this.widths;
        int i2 = this.count;
        iArr[i2] = i;
        int i3 = i2 + 1;
        this.count = i3;
        if (i3 >= iArr.length) {
            int[] iArr2 = new int[i3 << 1];
            System.arraycopy(iArr, 0, iArr2, 0, i3);
            this.widths = iArr2;
        }
    }

    /**
     * Turns the seven runs at rowOffset into a 7-bit wide/narrow pattern and returns its index in
     * codes, or -1 if there is no match or fewer than eight runs remain from rowOffset. Even
     * offsets and odd offsets each get their own threshold, the integer midpoint of their own
     * minimum and maximum, and a run strictly above it counts as wide. E.g. even-offset runs 2, 5,
     * 2, 2 give threshold 3, so only the 5 is wide.
     */
    private int matchCode(int rowOffset) {
        int i = rowOffset + 7;
        int i2 = this.count;
        if (i >= i2) {
            return -1;
        }
        int[] iArr = this.widths;
        int iMax = Integer.MAX_VALUE;
        int i3 = 0;
        int iMax2 = Integer.MAX_VALUE;
        int i4 = 0;
        for (int i5 = rowOffset; i5 < i; i5 += 2) {
            int i6 = iArr[i5];
            if (i6 < iMax2) {
                iMax2 = i6;
            }
            if (i6 > i4) {
                i4 = i6;
            }
        }
        int i7 = (iMax2 + i4) / 2;
        int i8 = i3;
        for (int i9 = rowOffset + 1; i9 < i; i9 += 2) {
            int i10 = iArr[i9];
            if (i10 < iMax) {
                iMax = i10;
            }
            if (i10 > i8) {
                i8 = i10;
            }
        }
        int i11 = (iMax + i8) / 2;
        // The mask starts at 128 and is halved before each use, so element 0 sets bit 6 (64) and
        // element 6 sets bit 0.
        int i12 = 128;
        int i13 = 0;
        for (int i14 = 0; i14 < 7; i14++) {
            int i15 = (i14 & 1) == 0 ? i7 : i11;
            i12 >>= 1;
            if (iArr[rowOffset + i14] > i15) {
                i13 |= i12;
            }
        }
        while (true) {
            int[] iArr2 = codes;
            if (i3 < iArr2.length) {
                if (iArr2[i3] == i13) {
                    return i3;
                }
                i3++;
            } else {
                return -1;
            }
        }
    }
}
