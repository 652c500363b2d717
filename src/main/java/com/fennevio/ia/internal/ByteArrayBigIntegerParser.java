package com.fennevio.ia.internal;

/**
 * Adds nothing, like the byte-array float parsers beside it. BigIntegerParser creates one only in
 * its static initializer.
 */
final class ByteArrayBigIntegerParser {
    public ByteArrayBigIntegerParser() {
    }
}
