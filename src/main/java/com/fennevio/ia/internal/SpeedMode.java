/*
 * Declares two speed settings, in order LOW_POWER then HIGH_SPEED.
 */
package com.fennevio.ia.internal;

public enum SpeedMode {
    LOW_POWER,
    HIGH_SPEED
}
