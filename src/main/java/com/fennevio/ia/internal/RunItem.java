package com.fennevio.ia.internal;

/** An item of a RunGroup; it names no members. */
public interface RunItem {
}
