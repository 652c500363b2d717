package com.fennevio.ia.internal;

/** Stand-in (Firebase internals): a source that hands out the messaging token. */
public interface TokenSource {
    PendingResultImpl<String> requestToken();
}
