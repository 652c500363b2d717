package com.fennevio.ia.internal;

/**
 * An entry of EntryRegistry: kept under its key, sorted in lists, and marked inactive by
 * LifecycleCallbacks when the app returns to the foreground.
 */
public interface RegistryEntry extends Comparable<RegistryEntry> {
    int getKey();

    void setActive(boolean active);
}
