package com.fennevio.ia.internal;

import java.util.List;

/**
 * Told when a list of services has been loaded, and of progress while it loads.
 */
public interface ServiceListListener {
    void onServicesLoaded(List<ServiceListItem> services);

    void progress();
}
