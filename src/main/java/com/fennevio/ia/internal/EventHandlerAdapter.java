/*
 * Adapts an EventHandler to Dispatcher.Listener by passing every onEvent call straight to apply.
 */
package com.fennevio.ia.internal;

final class EventHandlerAdapter implements Dispatcher.Listener {
    final EventHandler modifiers;

    @Override
    public final void onEvent(EventData event) {
        this.modifiers.apply(event);
    }

    EventHandlerAdapter(EventHandler modifiers) {
        this.modifiers = modifiers;
    }
}
