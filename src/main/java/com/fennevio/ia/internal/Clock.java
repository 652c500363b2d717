package com.fennevio.ia.internal;

/** Gives the current time (TimeProvider gives the system's). */
public interface Clock {
    long currentTimeMillis();
}
