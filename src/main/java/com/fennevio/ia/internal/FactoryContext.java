package com.fennevio.ia.internal;

/** What a ViewFactory is handed; it names no members. */
public interface FactoryContext {
}
