package com.fennevio.ia.internal;

/** Stand-in (Play services tasks, as the push code uses it): told when a pending result completes. */
public interface CompletionListener<T> {
    void onComplete(PendingResultImpl<T> result);
}
