package com.fennevio.ia.internal;

/**
 * What the app does once a service has been created: the registry of services takes it in.
 */
public final class ContainerEvents {
    static {
        ClassRegistry.register(ContainerEvents.class);
    }

    private ContainerEvents() {
    }

    public static void onCreated(ServiceContainer container) {
        EntryRegistry.add(container);
    }
}
