package com.fennevio.ia.internal;

import java.util.Arrays;

/**
 * A growing byte array that class file parts are written to, big-endian.
 */
final class ByteSequence {
    byte[] data;
    int length;

    /**
     * Wraps content as it is; length is its size.
     */
    ByteSequence(byte[] content) {
        this.data = content;
        this.length = content.length;
    }

    ByteSequence putShort(int value) {
        ensure(2);
        this.data[this.length++] = (byte) (value >>> 8);
        this.data[this.length++] = (byte) value;
        return this;
    }

    ByteSequence putInt(int value) {
        ensure(4);
        for (int shift = 24; shift >= 0; shift -= 8) {
            this.data[this.length++] = (byte) (value >>> shift);
        }
        return this;
    }

    ByteSequence putBytes(byte[] bytes, int offset, int count) {
        ensure(count);
        System.arraycopy(bytes, offset, this.data, this.length, count);
        this.length += count;
        return this;
    }

    private void ensure(int more) {
        if (this.length + more > this.data.length) {
            this.data = Arrays.copyOf(this.data, Math.max(2 * this.data.length, this.length + more));
        }
    }
}
