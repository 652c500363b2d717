package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

/**
 * Supplies string values asynchronously through a Play services Task.
 */
public interface StringSupplier {
    Task<String> stringValues();
}
