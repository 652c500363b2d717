package com.fennevio.ia.internal;

/** The copy a Copyable makes. */
public interface Copy {
}
