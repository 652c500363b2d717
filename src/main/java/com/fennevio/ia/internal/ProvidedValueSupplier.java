package com.fennevio.ia.internal;

/**
 * Supplies a value of the bound ProvidedValue subtype on each get call.
 */
public interface ProvidedValueSupplier<T extends ProvidedValue> {

    T get();
}
