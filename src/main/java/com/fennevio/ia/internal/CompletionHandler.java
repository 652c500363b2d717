package com.fennevio.ia.internal;

/** Told of a completion, with its cause (null when it completed normally). */
public interface CompletionHandler {
    void invoke(Throwable cause);
}
