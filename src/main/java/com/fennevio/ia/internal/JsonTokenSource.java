package com.fennevio.ia.internal;

/**
 * Minimal API for classes that act as a source of {@link JsonToken}s.
 */
public interface JsonTokenSource
{
    /**
     * Supplies tokens one at a time, in stream order.
     */
    JsonToken nextToken();

    TokenStream.Writer getWriter();
}
