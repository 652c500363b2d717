package com.fennevio.ia.internal;

/** What a ViewFactory creates; it names no members. */
public interface CreatedView {
}
