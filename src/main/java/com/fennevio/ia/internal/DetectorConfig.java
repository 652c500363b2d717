/*
 * Holds one enabled flag, which its package-private constructor always sets to true.
 */
package com.fennevio.ia.internal;

public final class DetectorConfig {
    public final boolean enabled;

    DetectorConfig() {
        enabled = true;
    }
}
