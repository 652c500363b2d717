/*
 * Supplies wall-clock time in milliseconds through the Clock interface, with a public static field
 * for a shared instance.
 */
package com.fennevio.ia.internal;

public final class TimeProvider implements Clock {
    public static TimeProvider instance;

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
