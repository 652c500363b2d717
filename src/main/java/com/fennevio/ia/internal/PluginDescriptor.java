package com.fennevio.ia.internal;

/**
 * What a plugin reports once configured: the script type it runs and its status ("READY" when it
 * can run scripts).
 */
public class PluginDescriptor {
    public final String name;
    public final String scriptType;
    public final String status;

    public PluginDescriptor(String name, String scriptType, String status) {
        this.name = name;
        this.scriptType = scriptType;
        this.status = status;
    }
}
