package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;

/**
 * The work behind a job in a ListenerRegistry: what it tells of itself, and its two ways to run.
 */
public interface JobDelegate {
    String getName();

    String getVersion();

    String getDescription();

    String getVendor();

    String getCategory();

    String[] getCapabilities();

    void handle(Parameter[] targets, Parameter[] results, EventListener listener);

    void run();
}
