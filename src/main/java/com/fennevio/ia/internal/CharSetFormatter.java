package com.fennevio.ia.internal;

/** Writes a character set's members as chars and ranges ("a-z_"), as CharClass.toString shows them. */
final class CharSetFormatter {
    private CharSetFormatter() {
    }

    static String formatBits(boolean[] bits) {
        StringBuffer buffer = new StringBuffer();
        appendRanges(buffer, bits);
        return buffer.toString();
    }

    /** Blocks are the toBitSets form: block i holds chars i*256 to i*256+255; a null block holds none. */
    static String formatBlocks(boolean[][] blocks) {
        boolean[] all = new boolean[blocks.length * 256];
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i] != null) {
                System.arraycopy(blocks[i], 0, all, i * 256, 256);
            }
        }
        StringBuffer buffer = new StringBuffer();
        appendRanges(buffer, all);
        return buffer.toString();
    }

    private static void appendRanges(StringBuffer buffer, boolean[] bits) {
        int i = 0;
        while (i < bits.length) {
            if (!bits[i]) {
                i++;
                continue;
            }
            int start = i;
            while (i + 1 < bits.length && bits[i + 1]) {
                i++;
            }
            buffer.append((char) start);
            if (i > start) {
                buffer.append('-').append((char) i);
            }
            i++;
        }
    }
}
