/*
 * PlatformRandomSource backed by ThreadLocalRandom; each call fetches the calling thread's
 * instance.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNull(threadLocalRandom, "");
        return (Random) threadLocalRandom;
    }

    @Override
    public final int nextInt(int i, int i2) {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        // Bounds follow ThreadLocalRandom: i is inclusive and i2 exclusive, and i >= i2 throws
        // IllegalArgumentException.
        return threadLocalRandom.nextInt(i, i2);
    }
}
