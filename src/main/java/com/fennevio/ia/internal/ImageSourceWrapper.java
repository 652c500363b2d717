package com.fennevio.ia.internal;

/**
 * The image of another source turned 90 degrees counter-clockwise: its rows are the other
 * source's columns, read from the right-most column.
 */
final class ImageSourceWrapper extends ImageSource {
    private final ImageSource source;

    ImageSourceWrapper(ImageSource source) {
        super(source.getHeight(), source.getWidth());
        this.source = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < this.width) {
            row = new byte[this.width];
        }
        byte[] matrix = this.source.getMatrix();
        // Row y is the source's column (source width - 1 - y), from its top to its bottom.
        int column = this.source.getWidth() - 1 - y;
        for (int x = 0; x < this.width; x++) {
            row[x] = matrix[x * this.source.getWidth() + column];
        }
        return row;
    }

    @Override
    public byte[] getMatrix() {
        byte[] source = this.source.getMatrix();
        int sourceWidth = this.source.getWidth();
        byte[] matrix = new byte[this.width * this.height];
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                matrix[y * this.width + x] = source[x * sourceWidth + sourceWidth - 1 - y];
            }
        }
        return matrix;
    }
}
