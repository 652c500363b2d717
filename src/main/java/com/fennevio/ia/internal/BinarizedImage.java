package com.fennevio.ia.internal;

import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

/**
 * The binarizer is fixed at construction. The matrix is filled on first use by toString, or
 * directly through the public field.
 */
public final class BinarizedImage {
    public final Binarizer binarizer;
    public BitMatrix matrix;

    public BinarizedImage(Binarizer binarizer) {
        if (binarizer != null) {
            this.binarizer = binarizer;
            return;
        }
        throw new IllegalArgumentException("Binarizer must be non-null.");
    }

    @Override
    public final String toString() {
        try {
            if (false) {
                throw (NotFoundException) null;
            }
            // The matrix is computed lazily on first use
            if (this.matrix == null) {
                // If getBlackMatrix throws, matrix stays null, so the next call tries again instead
                // of keeping a failed result.
                this.matrix = this.binarizer.getBlackMatrix();
            }
            return this.matrix.toString();
        } catch (NotFoundException e) {
            // A failed binarization yields an empty string rather than an exception.
            return "";
        }
    }
}
