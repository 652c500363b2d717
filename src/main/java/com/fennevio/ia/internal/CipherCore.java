package com.fennevio.ia.internal;

/**
 * The block cipher. A Feistel network with a caller-given round count; for
 * decryption the key words are used in reverse order. Pure utility — no
 * instance state.
 */
public final class CipherCore {

    /**
     * Runs the rounds over the two 32-bit halves and writes the result into
     * {@code output[0..1]}. When {@code forward} is false the key words are
     * reversed for the run and restored afterwards.
     */
    public static void cryptBlock(int hashCode, int scale, boolean forward,
                                  int rounds, int[] keyWords, int[][] boxes, int[] output) {
        int low = 0;
        if (!forward) {
            reverseWords(keyWords);
        }
        while (low < rounds) {
            int raw = hashCode ^ keyWords[low];
            int mixed = ((boxes[0][raw >>> 24] + boxes[1][(raw >>> 16) & 0xFF])
                    ^ boxes[2][(raw >>> 8) & 0xFF]) + boxes[3][raw & 0xFF];
            hashCode = scale ^ mixed;
            low++;
            scale = raw;
        }
        int cutThree = hashCode ^ keyWords[keyWords.length - 2];
        int cutFour = scale ^ keyWords[keyWords.length - 1];
        if (!forward) {
            reverseWords(keyWords);
        }
        output[0] = cutFour;
        output[1] = cutThree;
    }

    private static void reverseWords(int[] keyWords) {
        int[] saved = new int[keyWords.length];
        System.arraycopy(keyWords, 0, saved, 0, keyWords.length);
        for (int i = 0; i < saved.length / 2; i++) {
            int keep = saved[i];
            saved[i] = saved[saved.length - i - 1];
            saved[saved.length - i - 1] = keep;
        }
        for (int i = 0; i < saved.length; i++) {
            keyWords[i] = saved[i];
        }
    }
}
