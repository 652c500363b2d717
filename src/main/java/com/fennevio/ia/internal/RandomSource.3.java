package com.fennevio.ia.internal;

import java.util.Random;

public final class RandomSource extends RandomProvider {

    private final RandomThreadLocal threadLocal = new RandomThreadLocal();


    @Override
    public final Random getRandom() {
        // Each thread gets its own Random, created on that thread's first get.
        final Object random = threadLocal.get();
        final String str = "";
        NullChecks.checkNotNull(random, str);
        return (Random) random;
    }
}
