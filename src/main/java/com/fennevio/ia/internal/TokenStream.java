package com.fennevio.ia.internal;

/** Holds the Writer type a JsonTokenSource gives out beside its tokens. */
public final class TokenStream {
    public interface Writer {
    }

    private TokenStream() {
    }
}
