package com.fennevio.ia.internal;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffers reads, while callers that check markSupported will not use mark or reset.
 */
public final class NonMarkableBufferedInputStream extends BufferedInputStream {
    public NonMarkableBufferedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Reports mark/reset as unsupported despite the buffering.
    @Override
    public final boolean markSupported() {
        return false;
    }
}
