package com.fennevio.ia.internal;

/**
 * Supplies string values asynchronously through a ResultTask.
 */
public interface StringSupplier {
    ResultTask<String> stringValues();
}
