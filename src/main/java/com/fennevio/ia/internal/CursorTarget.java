package com.fennevio.ia.internal;

/** The target a JsonCursor exposes. */
public interface CursorTarget {
}
