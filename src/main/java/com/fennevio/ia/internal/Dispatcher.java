package com.fennevio.ia.internal;

/** Holds the Listener type through which its events reach an EventHandler (see EventHandlerAdapter). */
public interface Dispatcher {
    /** Receives each event the dispatcher sends. */
    interface Listener {
        void onEvent(EventData event);
    }
}
