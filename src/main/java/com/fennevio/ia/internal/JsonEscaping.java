package com.fennevio.ia.internal;

import java.io.IOException;

/**
 * Writes a string's characters escaped as a {@link JsonFormat} asks.
 */
final class JsonEscaping {
    private JsonEscaping() {
    }

    static void writeEscaped(String text, Appendable out, JsonFormat format) throws IOException {
        format.valueEscaper.escape(text, out);
    }
}
