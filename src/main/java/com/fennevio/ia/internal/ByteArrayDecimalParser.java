package com.fennevio.ia.internal;

/**
 * Adds nothing, like the byte-array float parsers beside it. DecimalParser creates one only in its
 * static initializer.
 */
final class ByteArrayDecimalParser {
    public ByteArrayDecimalParser() {
    }
}
