package com.fennevio.ia.internal;

/** Holds the Handler type that ExtendedHandler extends. */
public final class EventDispatch {
    public interface Handler {
    }

    private EventDispatch() {
    }
}
