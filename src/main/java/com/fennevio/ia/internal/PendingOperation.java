package com.fennevio.ia.internal;

import java.util.concurrent.CompletableFuture;

/**
 * An operation that waits for an event; its completion is finished when the event comes
 * (CompleteWithNullListener completes it with no value).
 */
final class PendingOperation {
    final CompletableFuture<Object> completion = new CompletableFuture<>();

    /**
     * One step of a pending operation.
     */
    static final class Step {
        final PendingOperation operation;

        Step(PendingOperation operation) {
            this.operation = operation;
        }
    }
}
