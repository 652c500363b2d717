/*
 * Decodes a block-encoded byte stream as it is read. Whole blocks of blockSize bytes come from a
 * buffered source, are XORed with bytes from a multiply-with-carry generator seeded through mix,
 * and are then served one byte at a time. The stream keeps one byte of look-ahead so it can tell
 * when a block is the last one, whose final byte gives how many trailing bytes to drop. Every read
 * path goes through fillBuffer, which shares position, limit and the look-ahead value; skip
 * decodes byte by byte and mark is not supported.
 */
package com.fennevio.ia.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ViewStubCompat
extends FilterInputStream {
    private int offset;
    private long[] values;
    private long[] carries;
    private short stateIndex;
    /**
     * Look-ahead byte from the source; Integer.MAX_VALUE means not read yet, and a negative value
     * means the source has ended.
     */
    private int value;
    /**
     * Next byte to serve; equal to blockSize means the block is used up, which is also the
     * starting state, so the first read loads a block.
     */
    private int position;
    private byte[] buffer;
    private final int blockSize;
    /**
     * Number of bytes of the current block that may be served; it falls below blockSize only for
     * the last block.
     */
    private int limit;
    private final int readLimit;
    private final int writeLimit;

    private ViewStubCompat(InputStream inputStream, int valueSeed, int carrySeed, short requestedBlockSize, int carrySeedLow, int mask, byte marker) {
        super(new BufferedInputStream(inputStream, 4096));
        this.offset = 1;
        this.value = Integer.MAX_VALUE;
        // A request of 2 becomes 4 and 16 becomes 8; one 64-bit state word supplies at most 8
        // bytes per block in applyKeystream.
        this.blockSize = Math.min(Math.max(requestedBlockSize, 4), 8);
        this.buffer = new byte[this.blockSize];
        this.values = new long[4];
        this.carries = new long[4];
        this.position = this.blockSize;
        this.limit = this.blockSize;
        // Replaces the arrays allocated above; both seeds are XORed with mask before mixing.
        this.values = ViewStubCompatOnInflateListener.mix(valueSeed ^ mask, this.blockSize ^ mask);
        this.carries = ViewStubCompatOnInflateListener.mix(carrySeed ^ mask, carrySeedLow ^ mask);
        this.readLimit = 100;
        this.writeLimit = 100;
    }

    public ViewStubCompat(InputStream inputStream, int valueSeed, int carrySeed, short requestedBlockSize, int carrySeedLow, int mask) {
        this(inputStream, valueSeed, carrySeed, requestedBlockSize, carrySeedLow, mask, (byte)0);
    }

    public final int read() throws IOException {
        this.fillBuffer();
        if (this.position >= this.limit) {
            return -1;
        }
        byte[] byArray = this.buffer;
        int n = this.position;
        this.position = n + 1;
        return byArray[n] & 0xFF;
    }

    public final int read(byte[] byArray, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; ++i) {
            this.fillBuffer();
            if (this.position >= this.limit) {
                if (i == off) {
                    return -1;
                }
                // Equals i - off, the bytes copied before the stream ended partway through the
                // request.
                return len - (end - i);
            }
            byte[] byArray2 = this.buffer;
            int n = this.position;
            this.position = n + 1;
            byArray[i] = byArray2[n];
        }
        return len;
    }

    public final long skip(long l) throws IOException {
        long l2 = 0L;
        while (l2 < l) {
            if (this.read() == -1) return l2;
            l2 += 1L;
        }
        return l2;
    }

    public final int available() throws IOException {
        this.fillBuffer();
        return this.limit - this.position;
    }

    public final boolean markSupported() {
        return false;
    }

    // Advances the multiply-with-carry generator and XORs its output into the current block.
    private void applyKeystream() {
        long[] valueState = this.values;
        long[] carryState = this.carries;
        int index = this.stateIndex;
        // The output word combines the value at stateIndex with the carry two slots on; the slot
        // three on then takes the new value and a carry derived from its own old value.
        long product = valueState[index % 4] * 2147483085L;
        long carry = carryState[(index + 2) % 4];
        long next = (product + carry) % 2147483647L;
        index = (index + 3) % 4;
        carryState[index] = ((valueState[index] * 2147483085L + carry) / 2147483647L);
        valueState[index] = next;
        int i = 0;
        while (i < this.blockSize) {
            byte[] bArray = this.buffer;
            // Byte i of the block is XORed with byte i of the word at stateIndex, lowest byte
            // first, not with the slot just written.
            bArray[i] = (byte)(bArray[i] ^ (int)(this.values[this.stateIndex] >> (i << 3) & 0xFFL));
            ++i;
        }
        this.stateIndex = (short)((this.stateIndex + 1) % 4);
    }

    // Reads and decodes the next block once the current one is used up; the last block's final byte gives the padding length.
    private int fillBuffer() throws IOException {
        InputStream inputStream;
        // Primes the look-ahead byte on the first call only.
        if (this.value == Integer.MAX_VALUE) {
            inputStream = this.in;
            this.value = inputStream.read();
        }
        if (this.position == this.blockSize) {
            // The look-ahead byte becomes the block's first byte, so only blockSize - 1 more are
            // read from the source.
            this.buffer[0] = (byte)this.value;
            if (this.value < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int n = 1;
            do {
                inputStream = this.in;
                // Loops because one read may return fewer bytes than asked for.
                int n2 = inputStream.read(this.buffer, n, this.blockSize - n);
                if (n2 <= 0) break;
                n += n2;
            } while (n < this.blockSize);
            if (n < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            this.applyKeystream();
            inputStream = this.in;
            this.value = inputStream.read();
            this.position = 0;
            // With blockSize 8 and a final byte of 3, limit becomes 5, so the last three bytes of
            // the stream are never served.
            this.limit = this.value < 0 ? this.blockSize - (this.buffer[this.blockSize - 1] & 0xFF) : this.blockSize;
        }
        return this.limit;
    }
}
