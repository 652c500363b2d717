/*
 * Decodes a barcode by trying several format readers in turn and returning the first result. Each
 * decode call first rebuilds the reader list from the given hints, or from none. The list follows
 * POSSIBLE_FORMATS and is ordered by TRY_HARDER. The hints map is kept and passed to every reader.
 * reset only touches the readers built by the latest setHints. A ReaderException from one reader
 * makes decodeInternal move on to the next.
 */
package com.fennevio.ia.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiReader implements Reader {
    /**
     * The hints map from the latest setHints call, which decodeInternal forwards to each reader.
     * It may be null.
     */
    private Map<DecodeHintType, ?> hints;

    /**
     * Readers in the order decodeInternal tries them. It is null until setHints or a decode call
     * runs.
     */
    public Reader[] readers;

    /**
     * A zero-length array, used only to type the toArray result.
     */
    private static final Reader[] EMPTY_READERS = new Reader[0];

    /**
     * Passing null hints rebuilds the default reader list, so hints given to an earlier call are
     * not kept.
     */
    @Override
    public final Result decode(BinaryBitmap binaryBitmap) throws NotFoundException {
        setHints(null);
        return decodeInternal(binaryBitmap);
    }

    @Override
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException {
        setHints(map);
        return decodeInternal(binaryBitmap);
    }

    /**
     * For example, POSSIBLE_FORMATS of {QR_CODE, EAN_13} without TRY_HARDER gives
     * [one-dimensional, QR]. With TRY_HARDER it gives [QR, one-dimensional].
     */
    public final void setHints(Map<DecodeHintType, ?> map) {
        this.hints = map;
        boolean addOneDReader = false;
        // Only whether the TRY_HARDER key is present matters; its value is never read.
        boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
        Collection<?> formats;
        if (map == null) {
            formats = null;
        } else {
            formats = (Collection<?>) map.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        Collection<Reader> readerList = new ArrayList<>();
        if (formats != null) {
            // Any single 1D format in the set adds one shared MultiFormatOneDReader, which
            // receives the whole hints map.
            if (formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E)
                    || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8)
                    || formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39)
                    || formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128)
                    || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14)
                    || formats.contains(BarcodeFormat.RSS_EXPANDED)) {
                addOneDReader = true;
            }
            // The 1D reader goes first normally, but last when trying harder
            if (addOneDReader && !tryHarder) {
                readerList.add(new MultiFormatOneDReader(map));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readerList.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readerList.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readerList.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readerList.add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readerList.add(new MaxiCodeReader());
            }
            if (addOneDReader && tryHarder) {
                readerList.add(new MultiFormatOneDReader(map));
            }
        }
        // Applies when there are no hints, no POSSIBLE_FORMATS, or a format set naming none of the
        // formats checked above. In those cases every reader type is added, with the
        // one-dimensional reader placed first or last according to TRY_HARDER.
        if (readerList.isEmpty()) {
            if (!tryHarder) {
                readerList.add(new MultiFormatOneDReader(map));
            }
            readerList.add(new QRCodeReader());
            readerList.add(new DataMatrixReader());
            readerList.add(new AztecReader());
            readerList.add(new PDF417Reader());
            readerList.add(new MaxiCodeReader());
            if (tryHarder) {
                readerList.add(new MultiFormatOneDReader(map));
            }
        }
        this.readers = readerList.toArray(EMPTY_READERS);
    }

    /**
     * Does nothing before the first setHints call, because readers is still null then.
     */
    @Override
    public final void reset() {
        Reader[] readerArr = this.readers;
        if (readerArr != null) {
            for (Reader reader : readerArr) {
                reader.reset();
            }
        }
    }

    /**
     * A ReaderException from one reader moves on to the next. NotFoundException is thrown only
     * when all fail or none are set. Other exceptions propagate at once.
     */
    public final Result decodeInternal(BinaryBitmap binaryBitmap) throws NotFoundException {
        Reader[] readerArr = this.readers;
        if (readerArr != null) {
            for (Reader reader : readerArr) {
                try {
                    // The first reader that returns a result wins, so list order decides which
                    // symbology is reported when a bitmap holds more than one.
                    return reader.decode(binaryBitmap, this.hints);
                } catch (ReaderException unused) {
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
