package com.fennevio.ia.internal;

/**
 * Told the schema version an existing store file was opened at, before it is upgraded.
 */
public interface DataStoreCallback {
    void onLevel(int level);
}
