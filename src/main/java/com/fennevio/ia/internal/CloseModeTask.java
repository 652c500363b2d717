/*
 * Runnable that tells an ActionModeState's callback it closed; the callback is read twice under
 * the state's lock, and when it is null nothing is notified.
 */
package com.fennevio.ia.internal;

final class CloseModeTask implements Runnable {
    final ActionModeState owner;

    CloseModeTask(ActionModeState state) {
        owner = state;
    }

    @Override
    public final void run() {
        synchronized (ActionModeState.getLock(owner)) {
            ActionModeState state = owner;
            if (ActionModeState.getCallback(state) != null) {
                ActionModeState.getCallback(state).onClosed();
            }
            return;
        }
    }
}
