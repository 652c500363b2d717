/*
 * Decodes a grid of bits into a payload. It reads the codewords, splits them into blocks using the
 * symbol layout and corrects each block's errors. It then de-interleaves the data bytes into one
 * array and passes that array to PayloadParser.
 */
package com.fennevio.ia.internal;

/**
 * Corrects the errors of each codeword block and parses the interleaved data.
 */

public final class BlockEncoder {

	private final ErrorCorrector codec;

	public BlockEncoder() {
		codec = new ErrorCorrector(CorrectionFields.DEFAULT);
	}

	public final DecodedData encode(BitGrid data) throws MalformedDataException, ChecksumMismatchException {
		CodewordReader dataInput = new CodewordReader(data);
		SymbolLayout dst = dataInput.layout;

		byte[] input = dataInput.readCodewords();

		CodewordBlock[] blocks =
				CodewordBlock.split(input, dst);
		
		int totalDstLength = 0;
        for (CodewordBlock block2 : blocks) {
            totalDstLength += block2.dataLength;
        }

		byte[] out = new byte[totalDstLength];
        for (int i1 = 0, blen = blocks.length; i1 < blen; i1++) {
            CodewordBlock block1 = blocks[i1];

            byte[] shortBlock = block1.codewords;

            int shortBlockLen = block1.dataLength;

            encodeBlock(shortBlock, shortBlockLen);

            for (int i2 = 0, slen = shortBlockLen; i2 < slen; i2++) {
                // Data byte i2 of block i1 goes to index i2 * blen + i1, so with 2 blocks, byte 1
                // of block 0 lands at index 2.
                out[i2 * blen + i1] = shortBlock[i2];
            }
        }

		return PayloadParser.parse(out);
	}

	private void encodeBlock(byte[] encoded, int shortBlockLen) throws ChecksumMismatchException {
		int[] ints = new int[encoded.length];
        for (int i = 0, l = encoded.length; i < l; i++) {
            ints[i] = encoded[i] & 0xFF;
        }
		try {
			// The number of error-correction codewords is the block length minus the data length,
			// and ints holds values 0 to 255 because the bytes are masked.
			codec.correct(ints, encoded.length - shortBlockLen);
		} catch (CorrectionException e) {
			throw ChecksumMismatchException.getInstance();
		}

		for (int i = 0; i < shortBlockLen; i++) {
            encoded[i] = (byte) ints[i];
        }
	}

}
