package com.fennevio.ia.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream filter that decrypts the data read from the source input
 * stream with the block cipher, 8 bytes at a time.
 */
public final class BlockCipherInputStream extends FilterInputStream {

    private KeySchedule keySchedule;
    private final int rounds;
    private int[] words;
    private byte[] block;
    private byte[] feedback;
    private int blockPos;
    private int blockLength;
    private int mode;
    private final int readLimit;
    private final int writeLimit;
    private int state;
    private int nextByte;
    private byte[] savedBlock;

    private BlockCipherInputStream(final InputStream is,
                               final int[] key, final byte[] initVector,
                               int rounds, final boolean decrypt, final int mode, final byte pad) {
        super(new BufferedInputStream(is, 4096 /* internal buffer */));

        // Clamp the round count to 3..16 inclusive.
        rounds = Math.min(Math.max(rounds, 3), 16);
        this.rounds = rounds;

        this.block = new byte[8];
        this.feedback = new byte[8];
        this.savedBlock = new byte[8];
        this.words = new int[2]; // For cipher processing
        this.blockPos = 8; // To emulate reading the next block at first invocation
        this.blockLength = 8; // Same
        this.mode = mode;
        if (this.mode == 2) { // CBC
            // Copy initial vector
            System.arraycopy(initVector, 0, this.feedback, 0, 8);
        }

        // Generate the key schedule from the key
        this.keySchedule = new KeySchedule(key, rounds, true, decrypt);

        this.readLimit = 100;
        this.writeLimit = 100;
        this.state = 1;
        this.nextByte = Integer.MAX_VALUE;
    }

    public BlockCipherInputStream(final InputStream is,
                               final int[] key, final byte[] initVector,
                               final int rounds, final boolean decrypt, final int mode) {
        this(is, key, initVector, rounds, decrypt, mode, (byte) 0);
    }

    @Override
    public final int read() throws IOException {
        fillBlock();

        return blockPos >= blockLength ? -1 : block[blockPos++] & 0xFF;
    }

    @Override
    public final int read(byte[] output, int offset, int length) throws IOException {
        final int maxOffset = ((offset) + (length));
        for (var i = offset; i < maxOffset; i++) {
            fillBlock();
            if (blockPos >= blockLength) {
                return ((i) == (offset) ? -1 : ((length) - (((maxOffset) - (i)))));
            } else {
                output[i] = block[blockPos++];
            }
        }
        return length;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long pos = 0;
        while ((pos < byteCount) && (read() != -1)) {
            pos++;
        }
        return pos;
    }

    @Override
    public final int available() throws IOException {
        fillBlock();
        return blockLength - blockPos;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    // Decrypts the current 8-byte block in place.
    private void decryptBlock() {

        // Save the ciphered block (used for chaining in CBC mode)
        if (mode == 2) {
            System.arraycopy(block, 0, savedBlock, 0, block.length);
        }

        var leftSide = block[0]<<24 & 0xFF000000
                | block[1]<<16 & 0xFF0000
                | block[2]<<8 & 0xFF00
                | block[3] & 0xFF;
        var rightSide = block[4]<<24 & 0xFF000000
                | block[5]<<16 & 0xFF0000
                | block[6]<<8 & 0xFF00
                | block[7] & 0xFF;
        CipherCore.cryptBlock(leftSide, rightSide, false/* decryption */, rounds, keySchedule.subkeys,
                keySchedule.sBoxes, words);

        leftSide = words[0];
        rightSide = words[1];

        // Modify the block (this.block) by copying a new value into it
        block[0] = (byte) (leftSide >> 24);
        block[1] = (byte) (leftSide >> 16);
        block[2] = (byte) (leftSide >> 8);
        block[3] = (byte) leftSide;
        block[4] = (byte) (rightSide >> 24);
        block[5] = (byte) (rightSide >> 16);
        block[6] = (byte) (rightSide >> 8);
        block[7] = (byte) rightSide;

        if (mode == 2) {
            // XOR ciphered block and feedback
            for (var k = 0; k < 8; k++) {
                block[k] ^= feedback[k];
            }

            // Update feedback
            System.arraycopy(savedBlock, 0, feedback, 0, savedBlock.length);
        }
    }

    // Reads and decrypts the next block once the current one is used up.
    private int fillBlock() throws IOException {
        if ((nextByte) == (Integer.MAX_VALUE)) {
            nextByte = in.read();
        }

        if ((blockPos) == 8) {
            block[0] = (byte) nextByte;

            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            } else {
                var index = 1;
                while (true) {
                    var readInThisIteration = in.read(block, index, 8 - index);
                    if (readInThisIteration > 0) {
                        index += readInThisIteration;
                        if (index >= 8) {
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if (index < 8) {
                    throw new IllegalStateException("unexpected block size");
                } else {
                    decryptBlock();
                    nextByte = in.read();
                    blockPos = 0;
                    // On the last block the final byte gives the padding length
                    blockLength = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
                }
            }
        }

        return blockLength;
    }
}
