package com.fennevio.ia.internal;

/**
 * Takes the clicks that ForwardingClickListener hands on.
 */
public interface ClickHandler {
    void handleClick();
}
