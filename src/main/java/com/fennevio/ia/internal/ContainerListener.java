package com.fennevio.ia.internal;

/**
 * Told of each event on a container (CompleteWithNullListener).
 */
interface ContainerListener {
    void onEvent(EventContainer container);
}
