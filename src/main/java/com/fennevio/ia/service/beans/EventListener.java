package com.fennevio.ia.service.beans;

/**
 * Receives the SDK's events on the thread that runs the operation; prompts wait for its result.
 */
public interface EventListener {
    EventResult onEventReceived(Event event);
}
