package com.fennevio.ia.internal;

import java.util.Random;

public abstract class PlatformRandomSource extends RandomSource {
    public abstract Random getRandom();

    // Upper i bits of a random int; 0 when i is 0
    @Override
    public final int next(int i) {
        // Java masks shift counts to five bits, so i of 0 shifts by 0; the -i >> 31 mask zeroes
        // that case.
        return (-i >> 31) & (getRandom().nextInt() >>> (32 - i));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int i) {
        return getRandom().nextInt(i);
    }
}
