package com.fennevio.ia.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/** Stand-in (camera library): one decoded code as handed to the scan listener. */
public final class ScanResult {
    public final Barcode barcode;

    public ScanResult(Result result) {
        this.barcode = new Barcode(result.getText(), result.getBarcodeFormat());
    }

    public static final class Barcode {
        public final String rawValue;
        public final BarcodeFormat format;

        Barcode(String rawValue, BarcodeFormat format) {
            this.rawValue = rawValue;
            this.format = format;
        }
    }
}
