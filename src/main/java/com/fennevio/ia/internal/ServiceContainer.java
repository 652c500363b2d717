package com.fennevio.ia.internal;

import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;

import java.util.Date;

/**
 * A service as the app lists it: the SDK container with the state the screens keep for it. The
 * app's registry (EntryRegistry) holds one per container, keyed by the container id.
 */
public class ServiceContainer implements RegistryEntry {
    private final Container container;
    private ProtectionPolicy policy;
    private boolean active;

    public ServiceContainer(Container container) {
        this.container = container;
        this.policy = container.getProtectionPolicy();
    }

    @Override
    public final int getKey() {
        return container.getId();
    }

    public final int getId() {
        return container.getId();
    }

    public final String getName() {
        return container.getName();
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final void refreshPolicy() {
        policy = container.getProtectionPolicy();
    }

    @Override
    public final int compareTo(RegistryEntry other) {
        return Integer.compare(getKey(), other.getKey());
    }

    private static Object getContainer(Object[] args) {
        return ((ServiceContainer) args[0]).container;
    }

    private static Object getPolicy(Object[] args) {
        return ((ServiceContainer) args[0]).policy;
    }

    /**
     * A container is usable until its expiry date; one without an expiry date never expires.
     */
    private static Object isValid(Object[] args) {
        Date expiry = ((ServiceContainer) args[0]).container.getExpiryDate();
        return expiry == null || expiry.after(new Date());
    }

    // Routes by the sum of the two keys: 2 policy, 10 SDK container, 14 validity.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        switch (key + offset) {
            case 2:
                return getPolicy(args);
            case 10:
                return getContainer(args);
            case 14:
                return isValid(args);
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
