package com.fennevio.ia.internal;

/** What addReporter, the write side, extends. */
public interface enable {
}
