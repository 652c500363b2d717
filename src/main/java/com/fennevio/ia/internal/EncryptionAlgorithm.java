package com.fennevio.ia.internal;

/** An encryption ("enc"-marked) header's algorithm, as BaseHeader.parseAlgorithm reads it by name. */
public final class EncryptionAlgorithm extends Algorithm {
    public EncryptionAlgorithm(String name) {
        super(name, (byte) 0);
    }

    public static EncryptionAlgorithm parse(String name) {
        return new EncryptionAlgorithm(name);
    }
}
