/*
 * Decrypts a stream of 8-byte ciphertext blocks on the fly as the caller reads from it. fillBuffer
 * pulls one full block from the buffered source, and decryptBlock runs the rounds in place over it
 * using four key words derived in the constructor. The read, skip and available methods then hand
 * out bytes from that block until it is used up. One byte of lookahead in nextByte tells whether
 * the current block is the last, so the padding count in its final byte can shorten it. In mode 3
 * each block is also XORed with the previous ciphertext block, starting from the supplied iv.
 */
package com.fennevio.ia.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockDecryptInputStream extends FilterInputStream {

    /**
     * buffer holds one decrypted block, bufferPos is the next byte to hand out, and bufferLimit is
     * where the valid bytes end; starting both at 8 makes the first read fetch a block.
     */
    private byte[] buffer;
    private int bufferPos;
    private int bufferLimit;
    /**
     * Integer.MAX_VALUE marks that no lookahead byte has been read yet; afterwards this holds the
     * first byte of the next block, or -1 at the end of the source.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int pending = 1;

    /**
     * Copy of the ciphertext block taken before decryption in mode 3, which becomes the iv for the
     * next block.
     */
    private byte[] savedBlock;

    private final int unusedA;
    private final int unusedB;

    /**
     * (sqrt(5) - 1) * 2^15 is about 40503, which does not fit a short and wraps to -25033 before
     * it is widened again in the round arithmetic.
     */
    private static final short DELTA = (short) (int) ((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));

    private byte[] iv;
    private int mode;
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    private int rounds;

    private BlockDecryptInputStream(InputStream inputStream, int[] key, int tweak, byte[] iv, int rounds, int mode, byte b) {
        super(new BufferedInputStream(inputStream, 4096));
        this.buffer = new byte[8];
        this.iv = new byte[8];
        this.savedBlock = new byte[8];
        this.bufferPos = 8;
        this.bufferLimit = 8;
        // The round count is clamped to 5..16; for example 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;
        // The iv is read only in mode 3, where it must hold at least 8 bytes.
        if (mode == 3) {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        // key[0] becomes the high 32 bits and key[1] the low 32 bits; masking with 0xffffffffL
        // stops a negative word from sign-extending over the other half.
        long bothKeys = (key[0] & 0xffffffffL) << 32 | (key[1] & 0xffffffffL);

        // With tweak 0 the four words come from the 64-bit key and an arithmetic right shift of it
        // by three; otherwise they mix the low word with the tweak by multiplication and XOR.
        if (tweak == 0) {
            this.key0 = (int) bothKeys;
            long tweakMade = bothKeys >> 3;
            this.key1 = (int) ((DELTA * tweakMade) >> 32);
            this.key2 = (int)(bothKeys >> 32);
            this.key3 = (int)(tweakMade + DELTA);
        } else {
            this.key0 = (int)bothKeys;
            this.key1 = this.key0 * tweak;
            this.key2 = tweak ^ this.key0;
            this.key3 = (int)(bothKeys >> 32);
        }
        this.unusedA = 100;
        this.unusedB = 100;
    }

    public BlockDecryptInputStream(InputStream inputStream, int[] key, int tweak, byte[] iv, int rounds, int mode) {
        this(inputStream, key, tweak, iv, rounds, mode, (byte)0);
    }

    @Override
    public final int read() throws IOException {
        this.fillBuffer();
        if (this.bufferPos >= this.bufferLimit) {
            return -1;
        } else {
            return this.buffer[this.bufferPos++] & 255;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            this.fillBuffer();
            if (this.bufferPos >= this.bufferLimit) {
                if (i == off) {
                    return -1;
                }
                // len - (end - i) equals i - off, the count copied before the data ran out; -1 is
                // returned only when nothing was copied.
                return len - (end - i);
            }
            else {
                b[i] = this.buffer[this.bufferPos++];
            }
        }
        // A len of 0 skips the loop and returns 0 without touching the source.
        return len;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = 0L;
        // Skips by decrypting and discarding one byte at a time, so the result falls short of n
        // only at the end of the data.
        while (skipped < n && this.read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        // Reports only the bytes left in the current decrypted block, at most 8, not the rest of
        // the stream.
        this.fillBuffer();
        return this.bufferLimit - this.bufferPos;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        // mode 3 chains each block with the previous ciphertext block
        if (this.mode == 3) {
            System.arraycopy(this.buffer, 0, this.savedBlock, 0, this.buffer.length);
        }

        // Bytes 0-3 and 4-7 are joined big-endian into two 32-bit halves; each mask drops the sign
        // bits a negative byte gains when widened to int.
        int x = (this.buffer[0] << 24 & 0xff000000) + (this.buffer[1] << 16 & 0xff0000) + (this.buffer[2] << 8 & 0xff00) + (this.buffer[3] & 0xff);
        int y = (this.buffer[4] << 24 & 0xff000000) + (this.buffer[5] << 16 & 0xff0000) + (this.buffer[6] << 8 & 0xff00) + (this.buffer[7] & 0xff);

        // The round multiplier counts down: with 8 rounds the first round uses 8 * DELTA and the
        // last uses 1 * DELTA. y is updated from x before x is updated from the new y.
        for (int i = 0; i < this.rounds; ++i) {

            y -= (((this.rounds - i) * DELTA) + x) ^ ((x << 4) + this.key2) ^ ((x >>> 5) + this.key3);
            x -= ((y << 4) + this.key0) ^ ((DELTA * (this.rounds - i)) + y) ^ ((y >>> 5) + this.key1);
        }

        this.buffer[0] = (byte)(x >> 24);
        this.buffer[1] = (byte)(x >> 16);
        this.buffer[2] = (byte)(x >> 8);
        this.buffer[3] = (byte)x;
        this.buffer[4] = (byte)(y >> 24);
        this.buffer[5] = (byte)(y >> 16);
        this.buffer[6] = (byte)(y >> 8);
        this.buffer[7] = (byte)y;
        // XOR with the previous ciphertext, or with the iv for the first block, gives the
        // plaintext; the saved ciphertext then becomes the iv for the next block.
        if (this.mode == 3) {
            for (int i = 0; i < 8; ++i) {
                this.buffer[i] = (byte)(this.buffer[i] ^ this.iv[i]);
            }

            System.arraycopy(this.savedBlock, 0, this.iv, 0, this.savedBlock.length);
        }

    }

    private int fillBuffer() throws IOException {

        // The first call primes the one-byte lookahead.
        if (nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }

        // A new block is fetched only once all 8 bytes are used. After a padded last block,
        // bufferPos stops at a bufferLimit below 8, so later calls fetch nothing and read reports
        // end of data.
        if (this.bufferPos == 8) {

            this.buffer[0] = (byte)nextByte;

            if (nextByte >= 0) {
                int read = 1;
                // in.read may return fewer bytes than asked for, so this loops until the block is
                // full or the source ends.
                while(true) {
                    var inread = this.in.read(this.buffer, read, 8 - read);
                    if (inread <= 0) {
                        break;
                    }
                    read += inread;
                    if (read >= 8) {
                        break;
                    }
                }

                // A source that ends part way through a block raises IllegalStateException.
                if (read < 8) {
                    throw new IllegalStateException("unexpected block size");
                }

                this.decryptBlock();

                // Reading one byte past the block lets the code recognise the last block before
                // any of its bytes are returned.
                nextByte = this.in.read();
                this.bufferPos = 0;
                // the last block's final byte holds the padding length
                this.bufferLimit = nextByte < 0 ? 8 - (this.buffer[7] & 255) : 8;

            } else {
                // The lookahead has already hit the end of the source, so no block is available;
                // an empty source ends up here.
                throw new IllegalStateException("unexpected block size");
            }
        }

        return this.bufferLimit;
    }
}
