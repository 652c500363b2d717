package com.fennevio.ia.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/** Stand-in (camera library): builds a zxing reader limited to the given formats. */
public final class FormatDecoderFactory {
    private final Collection<BarcodeFormat> formats;

    public FormatDecoderFactory(Collection<BarcodeFormat> formats) {
        this.formats = formats;
    }

    MultiFormatReader createReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return reader;
    }
}
