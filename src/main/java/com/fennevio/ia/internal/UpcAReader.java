package com.fennevio.ia.internal;

import java.util.Map;

/**
 * Decodes with an EAN-13 reader and accepts only results whose first digit is zero, reporting them
 * as UPC-A.
 */
public final class UpcAReader extends UpcEanReader {
    private final UpcEanReader ean13Reader = new Ean13Reader();

    @Override
    final BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber, BitRow row, int[] startGuardRange, Map<DecodeHint, ?> hints) throws FormatException, NotFoundException, ChecksumException {
        return toUpcA(this.ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber, BitRow row, Map<DecodeHint, ?> hints) throws FormatException, NotFoundException, ChecksumException {
        return toUpcA(this.ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public final DecodeResult decode(BinaryImage image, Map<DecodeHint, ?> hints) throws FormatException, NotFoundException {
        return toUpcA(this.ean13Reader.decode(image, hints));
    }

    @Override
    public final DecodeResult decode(BinaryImage image) throws FormatException, NotFoundException {
        return toUpcA(this.ean13Reader.decode(image));
    }

    @Override
    protected final int decodeMiddle(BitRow row, int[] startRange, StringBuilder result) throws NotFoundException {
        // Uses EAN-13's middle decoding; the leading-zero check happens afterwards, in toUpcA.
        return this.ean13Reader.decodeMiddle(row, startRange, result);
    }

    // A UPC-A code is an EAN-13 code whose first digit is zero.
    private static DecodeResult toUpcA(DecodeResult result) throws FormatException {
        String text = result.text;
        // A non-zero first digit means a true EAN-13 code, so it is rejected with FormatException
        // instead of being reported as UPC-A.
        if (text.charAt(0) == '0') {
            // Unlike in MultiFormatUpcEanReader, the raw bytes are not carried over; the metadata
            // is merged.
            DecodeResult upcResult = new DecodeResult(text.substring(1), null, result.resultPoints, BarcodeFormat.UPC_A);
            if (result.metadata != null) {
                Map<MetadataKey, Object> metadata = result.metadata;
                if (metadata != null) {
                    Map<MetadataKey, Object> upcMetadata = upcResult.metadata;
                    if (upcMetadata == null) {
                        upcResult.metadata = metadata;
                    } else {
                        upcMetadata.putAll(metadata);
                    }
                }
            }
            return upcResult;
        }
        throw FormatException.getInstance();
    }
}
