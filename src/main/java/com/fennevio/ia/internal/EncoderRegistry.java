package com.fennevio.ia.internal;

/**
 * T is the registry's own type, so adapt() can return it and calls can be chained.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    <U> T adapt(Class<U> cls, ValueEncoder<? super U, ?> encoder);
}
