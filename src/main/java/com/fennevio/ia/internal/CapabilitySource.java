/*
 * Settings source for ProviderSettings that also reports a set of capabilities.
 */
package com.fennevio.ia.internal;

import java.util.Set;

public interface CapabilitySource extends SettingsSource<ProviderSettings> {
    Set<Capability> getCapabilities();
}
