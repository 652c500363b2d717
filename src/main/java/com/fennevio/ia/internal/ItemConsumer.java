package com.fennevio.ia.internal;

/** A consumer an ItemRegistry lists. */
public interface ItemConsumer {
}
