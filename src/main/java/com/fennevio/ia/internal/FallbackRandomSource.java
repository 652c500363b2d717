package com.fennevio.ia.internal;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackRandomSource extends PlatformRandomSource {

    private final RandomThreadLocal threadLocal = new RandomThreadLocal();


    @Override
    public final Random getRandom() {
        // Each thread gets its own Random, created on that thread's first get.
        final Object random = threadLocal.get();
        final String str = "";
        Intrinsics.checkNotNull(random, str);
        return (Random) random;
    }
}
