package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Event;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface EventConsumer {
    void handle(Event event);
}
