package com.fennevio.ia.internal;

/** A source of settings of type T (CapabilitySource). */
public interface SettingsSource<T> {
}
