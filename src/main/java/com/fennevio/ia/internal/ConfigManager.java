package com.fennevio.ia.internal;

public final class ConfigManager {
    private static final VersionedConfig defaultConfig = new VersionedConfig(0, false, false, 0, 0);
    private static ConfigManager instance;
    public VersionedConfig config;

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
    public final void update(VersionedConfig newConfig) {
        synchronized (this) {
            if (newConfig != null) {
                VersionedConfig current = this.config;
                // An equal version is ignored, so the first config seen for a version wins.
                if (current == null || current.version < newConfig.version) {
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
    public final VersionedConfig getConfig() {
        return this.config;
    }
}
