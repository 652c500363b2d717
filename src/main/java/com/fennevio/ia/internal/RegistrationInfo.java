package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Container;

/**
 * What a service was registered under: the name its container carries.
 */
public class RegistrationInfo {
    private final Container container;

    public RegistrationInfo(Container container) {
        this.container = container;
    }

    public final String getServiceName() {
        return container.getName();
    }
}
