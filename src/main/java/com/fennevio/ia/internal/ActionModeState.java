package com.fennevio.ia.internal;

/** State an action mode closes from: CloseModeTask holds its lock and tells its callback. */
public final class ActionModeState {
    public interface Callback {
        void onClosed();
    }

    private final Object lock = new Object();
    Callback callback;

    static Object getLock(ActionModeState state) {
        return state.lock;
    }

    static Callback getCallback(ActionModeState state) {
        return state.callback;
    }
}
