package com.fennevio.ia.internal;

/**
 * The binarizer is fixed at construction. The matrix is filled on first use by toString, or
 * directly through the public field.
 */
public final class BinarizedImage {
    public final Binarizer binarizer;
    public BinaryMatrix matrix;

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
                throw (BinarizationException) null;
            }
            // The matrix is computed lazily on first use
            if (this.matrix == null) {
                // If computeMatrix throws, matrix stays null, so the next call tries again instead
                // of keeping a failed result.
                this.matrix = this.binarizer.computeMatrix();
            }
            return this.matrix.toString();
        } catch (BinarizationException e) {
            // A failed binarization yields an empty string rather than an exception.
            return "";
        }
    }
}
