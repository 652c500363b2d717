package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Loads the provisioning plugins, hands them the registered services on configure and releases
 * them. A plugin that fails to configure stays listed without a descriptor and is skipped.
 */
public class PluginManager {
    public static final AppLogger LOG = AppLoggers.getLogger(PluginManager.class);

    public final List<PluginEntry> plugins = new ArrayList<PluginEntry>();
    public final List<PluginEntry> beforeExecutionPlugins = new ArrayList<PluginEntry>();
    public final List<PluginEntry> afterExecutionPlugins = new ArrayList<PluginEntry>();
    private final Map<String, Object> services = new HashMap<String, Object>();

    public PluginManager() {
        for (PluginEntry.Plugin plugin : ServiceLoader.load(PluginEntry.Plugin.class)) {
            plugins.add(new PluginEntry(plugin));
        }
    }

    public void registerService(String name, Object service) {
        services.put(name, service);
    }

    /**
     * Configures every plugin; the ones that come back READY also get the before and after
     * execution calls.
     */
    public void configure(Parameter[] configuration, Parameter[] parameters, EventListener listener) {
        beforeExecutionPlugins.clear();
        afterExecutionPlugins.clear();
        for (PluginEntry entry : plugins) {
            try {
                entry.descriptor = entry.instance.configure(configuration, parameters,
                        Collections.unmodifiableMap(services), listener);
            } catch (Exception e) {
                LOG.isWarnEnabled();
                entry.descriptor = null;
            }
            if (entry.descriptor != null && "READY".equalsIgnoreCase(entry.descriptor.status)) {
                beforeExecutionPlugins.add(entry);
                afterExecutionPlugins.add(entry);
            }
        }
    }

    public void release() {
        for (PluginEntry entry : plugins) {
            entry.instance.release();
            entry.descriptor = null;
        }
        beforeExecutionPlugins.clear();
        afterExecutionPlugins.clear();
    }
}
