package com.fennevio.ia.internal;

/**
 * Adds nothing to BaseEntry and keeps its behaviour unchanged.
 */
public final class PlainEntry extends BaseEntry {
}
