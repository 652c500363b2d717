package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;

import java.util.Map;

/**
 * A plugin known to the PluginManager and the descriptor it gave when configured (null before).
 */
public class PluginEntry {

    /**
     * A provisioning plugin, found through java.util.ServiceLoader.
     */
    public interface Plugin {
        PluginDescriptor configure(Parameter[] configuration, Parameter[] parameters,
                Map<String, Object> services, EventListener listener) throws Exception;

        void beforeExecute();

        Parameter[] execute(Script script) throws ScriptExecutionException;

        void afterExecute();

        void release();
    }

    public final Plugin instance;
    public PluginDescriptor descriptor;

    public PluginEntry(Plugin instance) {
        this.instance = instance;
    }

    public String describe() {
        return (descriptor == null)
                ? instance.getClass().getName()
                : descriptor.name + " (" + descriptor.scriptType + ", " + descriptor.status + ")";
    }
}
