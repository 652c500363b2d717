package com.fennevio.ia.internal;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface EventHandler {
    void handle(Event event);
}
