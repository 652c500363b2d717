package com.fennevio.ia.internal;

/**
 * The bytes of a class file that {@link ClassAttribute#readContent} copies attribute bodies from.
 */
final class ClassBytes {
    final byte[] bytes;

    ClassBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
