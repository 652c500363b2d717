package com.fennevio.ia.internal;

import com.google.zxing.LuminanceSource;

public final class InvertedLuminanceImage extends LuminanceSource {
    private final LuminanceSource delegate;

    public InvertedLuminanceImage(LuminanceSource delegate) {
        super(delegate.getWidth(), delegate.getHeight());
        this.delegate = delegate;
    }

    @Override
    public final byte[] getRow(int y, byte[] bArr) {
        // Inversion is done in place on the array the delegate returns.
        byte[] row = this.delegate.getRow(y, bArr);
        int width = getWidth();
        for (int i2 = 0; i2 < width; i2++) {
            // Each value v becomes 255 - v. Masking reads the signed byte as 0..255, so byte -1
            // (255) becomes 0.
            row[i2] = (byte) (255 - (row[i2] & 255));
        }
        return row;
    }

    @Override
    public final byte[] getMatrix() {
        byte[] matrix = this.delegate.getMatrix();
        int length = getWidth() * getHeight();
        // Writes into a fresh array, leaving the delegate's matrix untouched.
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            bArr[i] = (byte) (255 - (matrix[i] & 255));
        }
        return bArr;
    }

    @Override
    public final boolean isRotateSupported() {
        return this.delegate.isRotateSupported();
    }

    @Override
    public final LuminanceSource invert() {
        // Inverting twice yields the original delegate rather than a new wrapper.
        return this.delegate;
    }

    @Override
    public final LuminanceSource rotateCounterClockwise() {
        return new InvertedLuminanceImage(this.delegate.rotateCounterClockwise());
    }
}
