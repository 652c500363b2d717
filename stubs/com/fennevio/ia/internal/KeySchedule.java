package com.fennevio.ia.internal;

/**
 * Stand-in for the app protection runtime's key schedule (the key expansion of the cipher that
 * its packed assets are encrypted with), which can't be had here. It gives CipherCore tables of
 * the right shape (rounds + 2 round keys, four 256-entry boxes), all zero; the stand-in world
 * keeps no encrypted assets, so nothing is decrypted with them.
 */
public final class KeySchedule {
    public final int[] subkeys;
    public final int[][] sBoxes;

    public KeySchedule(int[] key, int rounds, boolean expand, boolean decrypt) {
        this.subkeys = new int[rounds + 2];
        this.sBoxes = new int[4][256];
    }
}
