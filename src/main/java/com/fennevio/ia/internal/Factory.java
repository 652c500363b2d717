package com.fennevio.ia.internal;

/**
 * Creates an object from the given input.
 *
 * @param <T> The return type.
 */
public interface Factory<T> {

    /**
     * Implementations decide whether each call builds a new object or reuses one.
     */
    T create(FactoryInput input);
}
