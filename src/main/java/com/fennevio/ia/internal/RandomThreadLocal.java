/*
 * Gives each thread its own java.util.Random, created on that thread's first get().
 */
package com.fennevio.ia.internal;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    RandomThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return new Random();
    }
}
