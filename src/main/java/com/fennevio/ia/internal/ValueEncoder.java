package com.fennevio.ia.internal;

import java.io.IOException;

/**
 * Writes one value into an encoding context; failures surface as IOException.
 */
public interface ValueEncoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
