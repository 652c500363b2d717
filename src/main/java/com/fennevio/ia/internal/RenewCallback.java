package com.fennevio.ia.internal;

import android.app.Activity;

import com.fennevio.ia.service.transaction.Container;

/**
 * What follows a service's renewal: the renewed container is read again (policy, name, branding),
 * as the server may have changed them.
 */
public class RenewCallback {
    private final ServiceContainer container;

    static {
        ClassRegistry.register(RenewCallback.class);
    }

    // The activity is the screen that renews the service.
    public RenewCallback(Activity activity, ServiceContainer container) {
        this.container = container;
    }

    public final void onRenewed() {
        Container sdkContainer = (Container) ServiceContainer.dispatch(new Object[]{container}, 10, 0, 0);
        ServiceContainer.dispatch(new Object[]{container, sdkContainer}, 6, 0, 0);
    }
}
