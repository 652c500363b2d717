package com.fennevio.ia.internal;

/**
 * Returns the TypeHandler for type, with reader passed in to the lookup.
 */
public interface WeightResolver {
    <T> TypeHandler<T> resolve(Barrier reader, TypeKey<T> type);
}
