/*
 * Holds MASK, a single-bit int constant equal to 1 << 26.
 */
package com.fennevio.ia.internal;

public final class FlagConstants {
    public static final int MASK = 67108864;
}
