package com.fennevio.ia.internal;

/**
 * Shared scratch state: a fixed table of sizes, a small word buffer and a
 * text buffer.
 */
final class CipherWorkspace {

    /** Fixed table of sizes. */
    static final int[] SIZES = {24, 20, 18, 17, 12, 6, 3, 10, 9, 5};

    /** Scratch words. */
    final int[] words = new int[4];

    /** Scratch text buffer. */
    final StringBuilder text = new StringBuilder();
}
