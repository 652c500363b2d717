package com.fennevio.ia.internal;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ConfigManager {
    private static final RootTelemetryConfiguration defaultConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);
    private static ConfigManager instance;
    public RootTelemetryConfiguration config;

    private ConfigManager() {
    }

    /**
     * Lazily created singleton; the class lock ensures only one instance is ever created, even
     * with concurrent first calls.
     */
    public static ConfigManager getInstance() {
        ConfigManager manager;
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
            manager = instance;
        }
        return manager;
    }

    // Keeps only a newer configuration; null resets to the default one.
    public final void update(RootTelemetryConfiguration newConfig) {
        synchronized (this) {
            if (newConfig != null) {
                RootTelemetryConfiguration current = this.config;
                // An equal version is ignored, so the first config seen for a version wins.
                if (current == null || current.getVersion() < newConfig.getVersion()) {
                    this.config = newConfig;
                }
            } else {
                this.config = defaultConfig;
            }
        }
    }

    /**
     * Null until update has been called once.
     */
    public final RootTelemetryConfiguration getConfig() {
        return this.config;
    }
}
