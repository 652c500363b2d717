package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends LinearBarcodeReader {
    private static final UpcEanReader[] EMPTY_READERS = new UpcEanReader[0];
    private final UpcEanReader[] readers;

    /**
     * Reads POSSIBLE_FORMATS from the hints; with no hint, or none of the four formats requested,
     * EAN-13, EAN-8 and UPC-E are tried.
     */
    public MultiFormatUpcEanReader(Map<DecodeHint, ?> hints) {
        Collection possibleFormats;
        if (hints == null) {
            possibleFormats = null;
        } else {
            possibleFormats = (Collection) hints.get(DecodeHint.POSSIBLE_FORMATS);
        }
        Collection readerList = new ArrayList();
        if (possibleFormats != null) {
            // UPC-A is reached through EAN-13 results, so a separate UPC-A reader is added only
            // when EAN-13 is not requested.
            if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                readerList.add(new Ean13Reader());
            } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                readerList.add(new UpcAReader());
            }
            if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                readerList.add(new Ean8Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readerList.add(new UpcEReader());
            }
        }
        if (readerList.isEmpty()) {
            readerList.add(new Ean13Reader());
            readerList.add(new Ean8Reader());
            readerList.add(new UpcEReader());
        }
        this.readers = (UpcEanReader[]) readerList.toArray(EMPTY_READERS);
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber, BitRow row, Map<DecodeHint, ?> hints) throws NotFoundException {
        boolean isEan13;
        // The start guard is located once and the same range is given to every reader.
        int[] startGuard = UpcEanReader.findStartGuard(row);
        UpcEanReader[] allReaders = this.readers;
        for (UpcEanReader reader : allReaders) {
            try {
                DecodeResult result = reader.decodeRow(rowNumber, row, startGuard, hints);
                if (result.format == BarcodeFormat.EAN_13) {
                    isEan13 = true;
                } else {
                    isEan13 = false;
                }
                // An EAN-13 code with a leading zero is reported as UPC-A when that format is allowed.
                if (isEan13 && result.text.charAt(0) == '0') {
                    Collection possibleFormats;
                    if (hints == null) {
                        possibleFormats = null;
                    } else {
                        possibleFormats = (Collection) hints.get(DecodeHint.POSSIBLE_FORMATS);
                    }
                    if (possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A)) {
                        // Dropping the leading zero turns 13 digits into the 12 of UPC-A, e.g.
                        // 0036000291452 becomes 036000291452; the raw bytes are kept.
                        DecodeResult upcResult = new DecodeResult(result.text.substring(1), result.rawBytes, result.resultPoints, BarcodeFormat.UPC_A);
                        Map<MetadataKey, Object> metadata = result.metadata;
                        if (metadata != null) {
                            Map<MetadataKey, Object> upcMetadata = upcResult.metadata;
                            if (upcMetadata == null) {
                                upcResult.metadata = metadata;
                            } else {
                                upcMetadata.putAll(metadata);
                            }
                        }
                        return upcResult;
                    }
                }
                return result;
            } catch (ReaderException e) {
                // try the next reader
            }
        }
        // Reached only when every reader failed with a ReaderException.
        throw NotFoundException.getInstance();
    }

    @Override
    public final void reset() {
        for (UpcEanReader reader : this.readers) {
            reader.reset();
        }
    }
}
