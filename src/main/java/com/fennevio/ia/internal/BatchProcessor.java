package com.fennevio.ia.internal;

/**
 * Takes a batch of items in one call.
 */
public interface BatchProcessor {
    void process(Iterable items);

    /**
     * Holds the processor that batches are handed to.
     */
    final class Owner {
        public BatchProcessor processor;
    }
}
