package com.fennevio.ia.internal;

/**
 * Adds nothing, like the char-array float parsers beside it. BigIntegerParser creates one only in
 * its static initializer.
 */
final class CharArrayBigIntegerParser {
    public CharArrayBigIntegerParser() {
    }
}
