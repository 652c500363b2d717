package com.fennevio.ia.internal;

/** A capability a CapabilitySource reports. */
public interface Capability {
}
