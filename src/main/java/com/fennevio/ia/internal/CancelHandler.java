package com.fennevio.ia.internal;

/** Reads a cancellation signal; FutureCanceller cancels its future on it. */
public interface CancelHandler {
    void onCancel(CancelSignal signal);
}
