package com.fennevio.ia.internal;

/**
 * A value that a ProvidedValueSupplier hands out; no members are needed of it.
 */
public interface ProvidedValue {
}
