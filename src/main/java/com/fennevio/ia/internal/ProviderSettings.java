package com.fennevio.ia.internal;

/** The settings a CapabilitySource is a source of. */
public class ProviderSettings {
}
